package cn.lanrolin.quickdao.domain.provider;

import cn.lanrolin.quickdao.domain.database.parent.DatabaseType;

/**
 * A database dialect: maps Java types to column types and back, quotes identifiers and renders
 * comments.
 */
public interface DatabaseProvider {
    String name();

    DatabaseType getDatabaseType();

    String comment(String comment);

    String escape(String value);

    boolean returnGeneratedKeys();

    String convertJavaTypeToColumnType(String javaType);

    String convertColumnTypeToJavaType(String columnType);
}
