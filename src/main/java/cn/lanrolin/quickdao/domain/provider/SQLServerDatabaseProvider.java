/*
 * Translates between Java type names and SQL Server column type names. It also supplies the SQL
 * Server pieces of SQL text: the name "sqlserver", the SQLServer database type, an empty comment
 * clause and double-quote quoting of identifiers. The forward mapping matches exact Java names,
 * with "[B" for byte[], and throws IllegalArgumentException for the rest. The reverse mapping
 * reduces a column type to its bare upper-case name before matching. As a result, Java types that
 * share a column type all come back as one.
 */
package cn.lanrolin.quickdao.domain.provider;

import cn.lanrolin.quickdao.domain.database.parent.DatabaseType;

public class SQLServerDatabaseProvider implements DatabaseProvider {
    @Override
    public String name() {
        return "sqlserver";
    }

    @Override
    public DatabaseType getDatabaseType() {
        return DatabaseType.SQLServer;
    }

    @Override
    public String comment(String comment) {
        // No comment clause is produced, and the text passed in is dropped.
        return "";
    }

    @Override
    public String escape(String value) {
        // Double quotes keep the name's case as given, so userName gives "userName".
        return "\""+value+"\"";
    }

    @Override
    public boolean returnGeneratedKeys() {
        return true;
    }

    @Override
    public String convertJavaTypeToColumnType(String javaType) {
        // Matching is exact and case-sensitive, so "Integer" hits the default, and a null name
        // throws NullPointerException.
        switch (javaType) {
            case "byte":
            case "java.lang.Byte": {
                return "TINYINT";
            }
            case "[B": {
                return "VARBINARY(MAX)";
            }
            // boolean, char, Character and byte all write TINYINT, which reads back as Byte.
            case "boolean":
            case "java.lang.Boolean": {
                return "TINYINT";
            }
            case "char": {
                return "TINYINT";
            }
            case "java.lang.Character": {
                return "TINYINT";
            }
            case "short":
            case "java.lang.Short": {
                return "SMALLINT";
            }
            case "int": {
                return "INT";
            }
            // INTEGER yields Integer on the way back. Plain INT yields "int".
            case "java.lang.Integer": {
                return "INTEGER";
            }
            // float writes REAL and double writes FLOAT. REAL reads back as Float, and FLOAT reads
            // back as Double.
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
                return "FLOAT";
            }
            case "java.lang.String": {
                return "VARCHAR(255)";
            }
            // java.util.Date, Timestamp and LocalDateTime all write DATETIME, which reads back as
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
                return "DATETIME";
            }
            case "java.time.LocalDate":{
                return "DATE";
            }
            case "java.time.LocalDateTime":{
                return "DATETIME";
            }
            // DECIMAL(20,4) is cut to DECIMAL on the way back and gives BigDecimal.
            case "java.math.BigDecimal": {
                return "DECIMAL(20,4)";
            }
            // Blob shares VARBINARY(MAX) with byte[], and VARBINARY reads back as java.sql.Blob, so
            // byte[] columns come back as Blob.
            case "java.sql.Blob": {
                return "VARBINARY(MAX)";
            }
            // Clob, NClob and both stream types write TEXT, which reads back as String.
            case "java.sql.Clob": {
                return "TEXT";
            }
            case "java.sql.NClob": {
                return "TEXT";
            }
            case "java.io.InputStream":
            case "java.io.Reader": {
                return "TEXT";
            }
            default: {
                throw new IllegalArgumentException("目前不支持转换java数据类型[" + javaType + "]为数据库类型");
            }
        }
    }

    /**
     * The text before the first "(" is matched, so "VARCHAR(255)" gives VARCHAR.
     */
    @Override
    public String convertColumnTypeToJavaType(String columnType) {
        // The raw input is kept for the error message, because columnType is reduced below.
        String rawColumnType = columnType;
        if(columnType.contains("(")){
            columnType = columnType.substring(0,columnType.indexOf("("));
        }
        // Trimming and upper-casing come after the cut, so "varbinary(max)" becomes VARBINARY and
        // gives java.sql.Blob.
        columnType = columnType.trim().toUpperCase();
        switch (columnType) {
            case "TINYINT": {
                return "Byte";
            }
            case "SMALLINT": {
                return "Short";
            }
            case "INT": {
                return "int";
            }
            case "INTEGER": {
                return "Integer";
            }
            case "BIGINT": {
                return "Long";
            }
            case "REAL": {
                return "Float";
            }
            case "FLOAT": {
                return "Double";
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
            case "DECIMAL": {
                return "java.math.BigDecimal";
            }
            case "BINARY":
            case "VARBINARY": {
                return "java.sql.Blob";
            }
            case "TEXT": {
                return "String";
            }
            // A type with no case, such as BIT or NVARCHAR, throws with the raw text.
            default:{
                throw new IllegalArgumentException("目前不支持转换数据库类型[" + rawColumnType + "]为java数据类型");
            }
        }
    }
}
