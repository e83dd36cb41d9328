/*
 * Enumerates six database kinds; DatabaseProvider.getDatabaseType returns one per dialect.
 */
package cn.lanrolin.quickdao.domain.database.parent;

/**数据库类型*/
public enum DatabaseType {
    H2,
    Mysql,
    Postgresql,
    Oracle,
    SQLServer,
    SQLite
}
