/*
 * Translates between Java type names and H2 column type names. It also supplies the fixed H2
 * pieces of SQL text: the name "h2", the H2 database type, an empty column comment clause and
 * upper-cased backtick quoting of identifiers. The forward mapping matches the Java name exactly,
 * with "[B" standing for byte[], and throws IllegalArgumentException for anything unlisted. The
 * reverse mapping first reduces a column type to its bare upper-case name and then picks a Java
 * name. java.lang types come back as simple names such as Integer, byte[] comes back as "[B", and
 * the rest come back as full class names.
 */
package cn.lanrolin.quickdao.domain.provider;

import cn.lanrolin.quickdao.domain.database.parent.DatabaseType;

public class H2DatabaseProvider implements DatabaseProvider {
    @Override
    public String name() {
        return "h2";
    }

    @Override
    public DatabaseType getDatabaseType() {
        return DatabaseType.H2;
    }

    @Override
    public String comment(String comment) {
        // No comment clause is produced, so any text passed in is dropped and the result adds
        // nothing to the SQL.
        return "";
    }

    @Override
    public String escape(String value) {
        // The name is upper-cased before it is quoted, so "userName" gives `USERNAME`.
        return "`" + value.toUpperCase() + "`";
    }

    @Override
    public boolean returnGeneratedKeys() {
        return true;
    }

    @Override
    public String convertJavaTypeToColumnType(String javaType) {
        // The switch is exact and case-sensitive: "int" and "java.lang.Integer" match, but
        // "Integer" or "INT" fall to the default. A null name throws NullPointerException from the
        // switch itself.
        switch (javaType) {
            case "byte":
            case "java.lang.Byte": {
                return "TINYINT";
            }
            case "[B": {
                return "BINARY";
            }
            case "boolean":
            case "java.lang.Boolean": {
                return "BOOLEAN";
            }
            case "char": {
                return "CHAR";
            }
            case "java.lang.Character": {
                return "CHARACTER";
            }
            case "short":
            case "java.lang.Short": {
                return "SMALLINT";
            }
            case "int": {
                return "INT";
            }
            case "java.lang.Integer": {
                return "INTEGER";
            }
            case "float":
            case "java.lang.Float": {
                return "REAL";
            }
            case "long":
            case "java.lang.Long": {
                return "BIGINT";
            }
            case "double":
            case "java.lang.Double": {
                return "DOUBLE";
            }
            case "java.lang.String": {
                return "VARCHAR(255)";
            }
            // java.util.Date and LocalDateTime both write DATETIME, which reads back as
            // LocalDateTime.
            case "java.util.Date": {
                return "DATETIME";
            }
            case "java.sql.Date": {
                return "DATE";
            }
            case "java.sql.Time": {
                return "TIME";
            }
            case "java.sql.Timestamp": {
                return "TIMESTAMP";
            }
            case "java.time.LocalDate":{
                return "DATE";
            }
            case "java.time.LocalDateTime":{
                return "DATETIME";
            }
            case "java.sql.Array": {
                return "ARRAY";
            }
            case "java.math.BigDecimal": {
                return "DECIMAL";
            }
            case "java.sql.Blob": {
                return "BLOB";
            }
            case "java.sql.Clob": {
                return "CLOB";
            }
            case "java.sql.NClob": {
                return "NCLOB";
            }
            // Both stream types write LONGTEXT, which reads back as java.io.InputStream.
            case "java.io.InputStream":
            case "java.io.Reader": {
                return "LONGTEXT";
            }
            default: {
                throw new IllegalArgumentException("目前不支持转换java数据类型[" + javaType + "]为数据库类型");
            }
        }
    }

    @Override
    public String convertColumnTypeToJavaType(String columnType) {
        // The untouched input is kept for the error message, because columnType is reduced below.
        String rawColumnType = columnType;
        // Only the text before the first "(" is kept, so "DECIMAL(10,2)" gives DECIMAL and
        // "VARCHAR(255)" gives VARCHAR.
        if(columnType.contains("(")){
            columnType = columnType.substring(0,columnType.indexOf("("));
        }
        // Trimming and upper-casing come after the cut, so " varchar (20)" becomes " varchar ",
        // then "VARCHAR", and still matches.
        columnType = columnType.trim().toUpperCase();
        switch (columnType) {
            case "TINYINT": {
                return "Byte";
            }
            case "SMALLINT": {
                return "Short";
            }
            // INT, written for int, and INTEGER, written for Integer, both read back as the boxed
            // Integer.
            case "INT":
            case "INTEGER": {
                return "Integer";
            }
            case "BIGINT": {
                return "Long";
            }
            case "REAL": {
                return "Float";
            }
            case "DOUBLE": {
                return "Double";
            }
            case "BINARY": {
                return "[B";
            }
            case "BOOLEAN": {
                return "Boolean";
            }
            // CHAR, written for char, and CHARACTER, written for Character, both read back as
            // Character.
            case "CHAR":
            case "CHARACTER": {
                return "Character";
            }
            case "VARCHAR": {
                return "String";
            }
            case "DATETIME": {
                return "java.time.LocalDateTime";
            }
            case "DATE": {
                return "java.time.LocalDate";
            }
            case "TIME": {
                return "java.sql.Time";
            }
            case "TIMESTAMP": {
                return "java.sql.Timestamp";
            }
            case "ARRAY": {
                return "java.sql.Array";
            }
            case "DECIMAL": {
                return "java.math.BigDecimal";
            }
            case "BLOB": {
                return "java.sql.Blob";
            }
            case "CLOB": {
                return "java.sql.Clob";
            }
            case "NCLOB": {
                return "java.sql.NClob";
            }
            case "LONGTEXT": {
                return "java.io.InputStream";
            }
            // An unlisted name throws with the raw text as it was passed in, not the reduced one.
            default: {
                throw new IllegalArgumentException("目前不支持转换数据库类型[" + rawColumnType + "]为java数据类型");
            }
        }
    }
}
