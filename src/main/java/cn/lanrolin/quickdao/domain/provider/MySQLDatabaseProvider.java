/*
 * Translates between Java type names and MySQL column type names. It also supplies the MySQL
 * pieces of SQL text: the name "mysql", the MySQL database type, a quoted comment clause and
 * backtick quoting of identifiers. The forward mapping matches exact Java names, with "[B" for
 * byte[], and throws IllegalArgumentException for the rest. The reverse mapping cuts a column type
 * at its first "(", trims it and upper-cases it before choosing a Java name. Because of this,
 * several Java types that share a column type all come back as one.
 */
package cn.lanrolin.quickdao.domain.provider;

import cn.lanrolin.quickdao.domain.database.parent.DatabaseType;

public class MySQLDatabaseProvider implements DatabaseProvider {
    @Override
    public String name() {
        return "mysql";
    }

    @Override
    public DatabaseType getDatabaseType() {
        return DatabaseType.Mysql;
    }

    /**
     * Puts the text in double quotes after the keyword, so "user id" gives comment "user id". A
     * double quote in the text is doubled.
     */
    @Override
    public String comment(String comment) {
        return "comment \""+comment.replace("\"","\"\"")+"\"";
    }

    @Override
    public String escape(String value) {
        // The case of the name is kept, so "userName" gives `userName`.
        return "`"+value+"`";
    }

    @Override
    public boolean returnGeneratedKeys() {
        return true;
    }

    @Override
    public String convertJavaTypeToColumnType(String javaType) {
        // Matching is exact and case-sensitive, so a simple name such as "Integer" hits the
        // default, and a null name throws NullPointerException.
        switch (javaType) {
            case "byte":
            case "java.lang.Byte": {
                return "TINYINT";
            }
            case "[B": {
                return "LONGBLOB";
            }
            // boolean, char, Character and byte all write TINYINT, and TINYINT reads back as
            // Boolean.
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
            // INTEGER(11) is cut to INTEGER on the way back and gives Integer, as plain INT does.
            case "java.lang.Integer": {
                return "INTEGER(11)";
            }
            case "float":
            case "java.lang.Float": {
                return "FLOAT";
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
            // DECIMAL(20,4) holds 20 digits with 4 after the point, and it reads back as
            // BigDecimal.
            case "java.math.BigDecimal": {
                return "DECIMAL(20,4)";
            }
            case "java.sql.Blob": {
                return "BLOB";
            }
            // Clob, NClob and both stream types write LONGTEXT, which reads back as String.
            case "java.sql.Clob": {
                return "LONGTEXT";
            }
            case "java.sql.NClob": {
                return "LONGTEXT";
            }
            case "java.io.InputStream":
            case "java.io.Reader": {
                return "LONGTEXT";
            }
            // JSONObject and JSONArray both write JSON, which reads back as JSONObject.
            case "com.alibaba.fastjson.JSONObject":
            case "com.alibaba.fastjson.JSONArray": {
                return "JSON";
            }
            default: {
                throw new IllegalArgumentException("目前不支持转换java数据类型[" + javaType + "]为数据库类型");
            }
        }
    }

    @Override
    public String convertColumnTypeToJavaType(String columnType) {
        // The raw input is kept so that the error names the type as given, before it is cut and
        // upper-cased.
        String rawColumnType = columnType;
        // Only the text before the first "(" matters, so "varchar(64)" becomes VARCHAR and gives
        // String.
        if(columnType.contains("(")){
            columnType = columnType.substring(0,columnType.indexOf("("));
        }
        columnType = columnType.trim().toUpperCase();
        switch (columnType){
            // TINYINT always gives Boolean, so a column written for byte or char also reads back
            // as Boolean.
            case "TINYINT":{
                return "Boolean";
            }
            // CHAR is never written by the forward mapping, but it is accepted and read as String.
            case "CHAR":{
                return "String";
            }
            case "SMALLINT":{
                return "Short";
            }
            case "INT":
            case "INTEGER":{
                return "Integer";
            }
            case "BIGINT":{
                return "Long";
            }
            case "FLOAT":{
                return "Float";
            }
            case "DOUBLE":{
                return "Double";
            }
            // LONGBLOB, the type written for byte[], reads back as "[B".
            case "LONGBLOB":{
                return "[B";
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
            case "DECIMAL": {
                return "java.math.BigDecimal";
            }
            case "BLOB": {
                return "java.sql.Blob";
            }
            // TEXT and MEDIUMTEXT are accepted alongside LONGTEXT, although only LONGTEXT is
            // written.
            case "TEXT":
            case "MEDIUMTEXT":
            case "LONGTEXT":{
                return "String";
            }
            case "JSON":{
                return "com.alibaba.fastjson.JSONObject";
            }
            // Any unlisted type throws IllegalArgumentException carrying the raw text.
            default:{
                throw new IllegalArgumentException("目前不支持转换数据库类型[" + rawColumnType + "]为java数据类型");
            }
        }
    }
}
