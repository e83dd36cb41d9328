/*
 * Translates between Java type names and PostgreSQL column type names. It also supplies the
 * PostgreSQL pieces of SQL text: the name "postgresql", the Postgresql database type, an empty
 * comment clause and double-quote quoting of identifiers. The forward mapping matches exact Java
 * names, with "[B" for byte[], and throws IllegalArgumentException for the rest. The reverse
 * mapping cuts a column type at its first "(", then trims and upper-cases it before matching. Some
 * results are primitive names such as "int" and "char" rather than boxed ones.
 */
package cn.lanrolin.quickdao.domain.provider;

import cn.lanrolin.quickdao.domain.database.parent.DatabaseType;

public class PostgresDatabaseProvider implements DatabaseProvider {
    @Override
    public String name() {
        return "postgresql";
    }

    @Override
    public DatabaseType getDatabaseType() {
        return DatabaseType.Postgresql;
    }

    @Override
    public String comment(String comment) {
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
            // byte shares SMALLINT with short, so a byte column reads back as Short.
            case "byte":
            case "java.lang.Byte": {
                return "SMALLINT";
            }
            // byte[] maps to BYTEA, and BYTEA reads back as "[B".
            case "[B": {
                return "BYTEA";
            }
            // boolean writes BOOLEAN, and the reverse mapping also accepts the short form BOOL.
            case "boolean":
            case "java.lang.Boolean": {
                return "BOOLEAN";
            }
            // char writes CHAR, which reads back as the primitive name "char". Character writes
            // CHARACTER, which reads back as Character.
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
            // int writes INT4, which reads back as the primitive name "int". Integer writes
            // INTEGER, which reads back as Integer.
            case "int": {
                return "INT4";
            }
            case "java.lang.Integer": {
                return "INTEGER";
            }
            case "float":
            case "java.lang.Float": {
                return "FLOAT4";
            }
            // long writes INT8 and reads back as Long. float and double use FLOAT4 and FLOAT8 in
            // the same way.
            case "long":
            case "java.lang.Long": {
                return "INT8";
            }
            case "double":
            case "java.lang.Double": {
                return "FLOAT8";
            }
            case "java.lang.String": {
                return "VARCHAR(255)";
            }
            // java.util.Date, Timestamp and LocalDateTime all write TIMESTAMP, which reads back as
            // LocalDateTime.
            case "java.util.Date": {
                return "TIMESTAMP";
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
                return "TIMESTAMP";
            }
            case "java.math.BigDecimal": {
                return "DECIMAL";
            }
            // Blob, Clob, NClob and both stream types all write TEXT, which reads back as String.
            case "java.sql.Blob": {
                return "TEXT";
            }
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
            // JSONObject and JSONArray both write JSONB, which reads back as JSONObject.
            case "com.alibaba.fastjson.JSONObject":
            case "com.alibaba.fastjson.JSONArray": {
                return "JSONB";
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
        // Only the text before the first "(" is kept, so "VARCHAR(255)" becomes VARCHAR and gives
        // String.
        if(columnType.contains("(")){
            columnType = columnType.substring(0,columnType.indexOf("("));
        }
        columnType = columnType.trim().toUpperCase();
        switch (columnType){
            case "BOOL":
            case "BOOLEAN":{
                return "Boolean";
            }
            case "CHAR":{
                return "char";
            }
            case "CHARACTER":{
                return "Character";
            }
            case "SMALLINT":{
                return "Short";
            }
            case "INT4":{
                return "int";
            }
            case "INTEGER":{
                return "Integer";
            }
            case "INT8":{
                return "Long";
            }
            case "FLOAT4":{
                return "Float";
            }
            case "FLOAT8":{
                return "Double";
            }
            // BIT and BYTEA both read as "[B", although only BYTEA is written.
            case "BIT":
            case "BYTEA":{
                return "[B";
            }
            case "VARCHAR": {
                return "String";
            }
            // BPCHAR is accepted and read as String, although the forward mapping never writes it.
            case "BPCHAR":{
                return "String";
            }
            case "TIMESTAMP": {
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
            case "TEXT":{
                return "String";
            }
            case "JSONB":{
                return "com.alibaba.fastjson.JSONObject";
            }
            default:{
                throw new IllegalArgumentException("目前不支持转换数据库类型[" + rawColumnType + "]为java数据类型");
            }
        }
    }
}
