/*
 * Translates between Java type names and SQLite column type names. It also supplies the SQLite
 * pieces of SQL text: the name "sqlite", the SQLite database type, a block-comment clause and
 * double-quote quoting of identifiers. The forward mapping matches exact Java names, with "[B" for
 * byte[], and throws IllegalArgumentException for the rest. The reverse mapping cuts a column type
 * at its first "(", then trims and upper-cases it before matching. As a result, Java types that
 * share a column type all come back as one.
 */
package cn.lanrolin.quickdao.domain.provider;

import cn.lanrolin.quickdao.domain.database.parent.DatabaseType;

public class SQLiteDatabaseProvider implements DatabaseProvider {
    @Override
    public String name() {
        return "sqlite";
    }

    @Override
    public DatabaseType getDatabaseType() {
        return DatabaseType.SQLite;
    }

    @Override
    public String comment(String comment) {
        return "/* " + comment + " */";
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
                return "BLOB";
            }
            case "boolean":
            case "java.lang.Boolean": {
                return "BOOLEAN";
            }
            // char and Character write TINYINT just as byte does, so they read back as Byte.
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
            case "java.lang.Integer": {
                return "INTEGER";
            }
            // float writes FLOAT and double writes DOUBLE, and each reads back as its boxed type.
            case "float":
            case "java.lang.Float": {
                return "FLOAT";
            }
            // long shares INTEGER with Integer, so an Integer column reads back as Long.
            case "long":
            case "java.lang.Long": {
                return "INTEGER";
            }
            case "double":
            case "java.lang.Double": {
                return "DOUBLE";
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
            case "java.math.BigDecimal": {
                return "DECIMAL";
            }
            case "java.sql.Blob": {
                return "BLOB";
            }
            // Clob, NClob, both stream types and the two JSON types all write TEXT, which reads
            // back as String.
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
            case "com.alibaba.fastjson.JSONObject":
            case "com.alibaba.fastjson.JSONArray": {
                return "TEXT";
            }
            default: {
                throw new IllegalArgumentException("目前不支持转换java数据类型[" + javaType + "]为数据库类型");
            }
        }
    }

    @Override
    public String convertColumnTypeToJavaType(String columnType) {
        // The raw input is kept for the error message.
        String rawColumnType = columnType;
        // Only the text before the first "(" is kept, so "DECIMAL(10,2)" becomes DECIMAL and gives
        // BigDecimal.
        if(columnType.contains("(")){
            columnType = columnType.substring(0,columnType.indexOf("("));
        }
        columnType = columnType.trim().toUpperCase();
        switch (columnType){
            case "TINYINT":{
                return "Byte";
            }
            case "BOOLEAN":{
                return "Boolean";
            }
            case "SMALLINT":{
                return "Short";
            }
            // INT gives the primitive "int". INTEGER, written for both Integer and long, gives
            // "Long" so that values written for long fit.
            case "INT": {
                return "int";
            }
            case "INTEGER": {
                return "Long";
            }
            // INT8 is never written by the forward mapping, but it is accepted as Long.
            case "INT8": {
                return "Long";
            }
            case "FLOAT": {
                return "Float";
            }
            case "DOUBLE":{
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
            case "BLOB": {
                return "java.sql.Blob";
            }
            case "TEXT":{
                return "String";
            }
            // An unlisted type, such as REAL or NUMERIC, throws with the raw text.
            default:{
                throw new IllegalArgumentException("目前不支持转换数据库类型[" + rawColumnType + "]为java数据类型");
            }
        }
    }
}
