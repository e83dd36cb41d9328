/*
 * Translates between Java type names and Oracle column type names. It also supplies the Oracle
 * pieces of SQL text: the name "oracle", the Oracle database type, an empty comment clause and
 * double-quote quoting of identifiers. The reverse mapping cuts a column type at its first "(",
 * then trims and upper-cases it before matching. It throws IllegalArgumentException for names it
 * does not list.
 */
package cn.lanrolin.quickdao.domain.provider;

import cn.lanrolin.quickdao.domain.database.parent.DatabaseType;

public class OracleDatabaseProvider implements DatabaseProvider {
    @Override
    public String name() {
        return "oracle";
    }

    @Override
    public DatabaseType getDatabaseType() {
        return DatabaseType.Oracle;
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

    /**
     * byte, boolean, byte[], java.sql.Time, streams and JSON types have no case and throw
     * IllegalArgumentException. short, int and long all become INTEGER, and BigDecimal becomes
     * NUMBER.
     */
    @Override
    public String convertJavaTypeToColumnType(String javaType) {
        switch (javaType) {
            // char and Character both write CHAR, which reads back as String rather than
            // Character.
            case "char": {
                return "CHAR";
            }
            case "java.lang.Character": {
                return "CHAR";
            }
            case "short":
            case "java.lang.Short": {
                return "INTEGER";
            }
            case "int": {
                return "INTEGER";
            }
            case "java.lang.Integer": {
                return "INTEGER";
            }
            // float writes BINARY_FLOAT and double writes BINARY_DOUBLE, and each reads back as
            // its boxed type.
            case "float":
            case "java.lang.Float": {
                return "BINARY_FLOAT";
            }
            case "long":
            case "java.lang.Long": {
                return "INTEGER";
            }
            case "double":
            case "java.lang.Double": {
                return "BINARY_DOUBLE";
            }
            case "java.lang.String": {
                return "VARCHAR2(255)";
            }
            // java.util.Date, Timestamp and LocalDateTime all write TIMESTAMP, which reads back as
            // java.sql.Timestamp.
            case "java.util.Date": {
                return "TIMESTAMP";
            }
            // java.sql.Date and LocalDate both write DATE, which reads back as LocalDate.
            case "java.sql.Date": {
                return "DATE";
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
            // NUMBER is written with no precision. A column read as "NUMBER(10,2)" is cut to
            // NUMBER and gives BigDecimal.
            case "java.math.BigDecimal": {
                return "NUMBER";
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
            default: {
                throw new IllegalArgumentException("目前不支持转换java数据类型[" + javaType + "]为数据库类型");
            }
        }
    }

    /**
     * The same parenthesis stripping applies here, so "VARCHAR2(255)" gives VARCHAR2 and String.
     * Every type name that the forward mapping writes is accepted.
     */
    @Override
    public String convertColumnTypeToJavaType(String columnType) {
        // The raw input is kept for the error message, because columnType is reduced below.
        String rawColumnType = columnType;
        if(columnType.contains("(")){
            columnType = columnType.substring(0,columnType.indexOf("("));
        }
        // Trimming and upper-casing follow the cut, so "varchar2 (40)" still matches VARCHAR2.
        columnType = columnType.trim().toUpperCase();
        switch (columnType){
            case "CHAR":{
                return "String";
            }
            // Every INTEGER column reads back as Long, whether it was written for short, int or
            // long, so values written for long fit.
            case "INTEGER":{
                return "Long";
            }
            case "NUMBER":{
                return "java.math.BigDecimal";
            }
            case "BINARY_FLOAT":{
                return "Float";
            }
            case "BINARY_DOUBLE":{
                return "Double";
            }
            case "VARCHAR2": {
                return "String";
            }
            case "DATE": {
                return "java.time.LocalDate";
            }
            case "TIMESTAMP": {
                return "java.sql.Timestamp";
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
            // A type with no case throws with the raw text as it was passed in.
            default:{
                throw new IllegalArgumentException("目前不支持转换数据库类型[" + rawColumnType + "]为java数据类型");
            }
        }
    }
}
