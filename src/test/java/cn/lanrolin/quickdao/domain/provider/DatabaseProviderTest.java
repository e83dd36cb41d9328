/*
 * Pins each dialect's type mapping, identifier quoting and comment rendering by calling the six
 * providers directly with sample inputs. Java types are given as Class.getName strings, so "[B"
 * stands for byte[]. Unsupported types must raise IllegalArgumentException, and every column type
 * a provider writes must be readable by that provider's reverse mapping.
 */
package cn.lanrolin.quickdao.domain.provider;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class DatabaseProviderTest {
    private final DatabaseProvider h2 = new H2DatabaseProvider();
    private final DatabaseProvider mysql = new MySQLDatabaseProvider();
    private final DatabaseProvider oracle = new OracleDatabaseProvider();
    private final DatabaseProvider postgres = new PostgresDatabaseProvider();
    private final DatabaseProvider sqlServer = new SQLServerDatabaseProvider();
    private final DatabaseProvider sqlite = new SQLiteDatabaseProvider();
    private final DatabaseProvider[] all = {h2, mysql, oracle, postgres, sqlServer, sqlite};

    @Test
    public void javaTypeToColumnType() {
        assertEquals("CHARACTER", h2.convertJavaTypeToColumnType("java.lang.Character"));
        assertEquals("FLOAT", mysql.convertJavaTypeToColumnType("float"));
        assertEquals("DOUBLE", mysql.convertJavaTypeToColumnType("double"));
        assertEquals("VARCHAR2(255)", oracle.convertJavaTypeToColumnType("java.lang.String"));
        // Postgres maps the primitive and the boxed int differently: int gives INT4 while Integer
        // gives INTEGER.
        assertEquals("INT4", postgres.convertJavaTypeToColumnType("int"));
        assertEquals("INTEGER", postgres.convertJavaTypeToColumnType("java.lang.Integer"));
        assertEquals("FLOAT", sqlServer.convertJavaTypeToColumnType("double"));
        assertEquals("INTEGER", sqlServer.convertJavaTypeToColumnType("java.lang.Integer"));
        assertEquals("DECIMAL(20,4)", sqlServer.convertJavaTypeToColumnType("java.math.BigDecimal"));
        assertEquals("VARBINARY(MAX)", sqlServer.convertJavaTypeToColumnType("[B"));
        assertEquals("BYTEA", postgres.convertJavaTypeToColumnType("[B"));
        assertEquals("SMALLINT", postgres.convertJavaTypeToColumnType("byte"));
        assertEquals("TEXT", sqlite.convertJavaTypeToColumnType("com.alibaba.fastjson.JSONObject"));
        // UUID has no column type in any of the six dialects, so each conversion must throw.
        for (DatabaseProvider provider : all) {
            assertThrows(IllegalArgumentException.class, () -> provider.convertJavaTypeToColumnType("java.util.UUID"));
        }
        // Oracle also has no mapping for boolean.
        assertThrows(IllegalArgumentException.class, () -> oracle.convertJavaTypeToColumnType("boolean"));
    }

    @Test
    public void columnTypeToJavaType() {
        // The trailing blank and lower case mean lookups must ignore case and that blank and drop
        // the length in parentheses; Oracle is checked on its own with varchar2 below.
        for (DatabaseProvider provider : new DatabaseProvider[]{h2, mysql, postgres, sqlServer, sqlite}) {
            assertEquals("String", provider.convertColumnTypeToJavaType("varchar(255) "));
        }
        assertEquals("String", oracle.convertColumnTypeToJavaType("varchar2(255)"));
        // The length suffix is dropped for SQL Server too, so INTEGER(11) still reads as Integer.
        assertEquals("Integer", sqlServer.convertColumnTypeToJavaType("INTEGER(11)"));
        // Unsigned MySQL types have no Java type here; the message must quote the column type in
        // brackets.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> mysql.convertColumnTypeToJavaType("int unsigned"));
        assertTrue(e.getMessage().contains("[int unsigned]"));
    }

    @Test
    public void columnTypesWrittenReadBack() {
        String[] javaTypes = {"byte", "[B", "boolean", "char", "java.lang.Character", "short", "int", "java.lang.Integer",
                "long", "float", "double", "java.lang.String", "java.util.Date", "java.sql.Date", "java.sql.Time",
                "java.sql.Timestamp", "java.time.LocalDate", "java.time.LocalDateTime", "java.sql.Array",
                "java.math.BigDecimal", "java.sql.Blob", "java.sql.Clob", "java.sql.NClob", "java.io.InputStream",
                "java.io.Reader", "com.alibaba.fastjson.JSONObject"};
        // Each supported pair must round-trip without an exception; types a provider cannot write
        // are skipped by the continue, and the read-back value is not checked in this loop.
        for (DatabaseProvider provider : all) {
            for (String javaType : javaTypes) {
                String columnType;
                try {
                    columnType = provider.convertJavaTypeToColumnType(javaType);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                provider.convertColumnTypeToJavaType(columnType);
            }
        }
        // Read-back names differ in form: Long and String are short names, while BigDecimal and
        // byte[] come back as java.math.BigDecimal and [B.
        assertEquals("Long", oracle.convertColumnTypeToJavaType(oracle.convertJavaTypeToColumnType("long")));
        assertEquals("Long", sqlite.convertColumnTypeToJavaType(sqlite.convertJavaTypeToColumnType("long")));
        assertEquals("java.math.BigDecimal", oracle.convertColumnTypeToJavaType(oracle.convertJavaTypeToColumnType("java.math.BigDecimal")));
        assertEquals("[B", mysql.convertColumnTypeToJavaType(mysql.convertJavaTypeToColumnType("[B")));
    }

    @Test
    public void quotingAndComments() {
        // H2 upper-cases the identifier inside backticks, while MySQL keeps its case.
        assertEquals("`USERNAME`", h2.escape("userName"));
        assertEquals("`userName`", mysql.escape("userName"));
        // The other four dialects quote with double quotes and keep case.
        for (DatabaseProvider provider : new DatabaseProvider[]{oracle, postgres, sqlServer, sqlite}) {
            assertEquals("\"userName\"", provider.escape("userName"));
        }
        // MySQL renders an inline comment clause and SQLite a block comment; the other four
        // dialects return an empty string.
        assertEquals("comment \"user id\"", mysql.comment("user id"));
        assertEquals("/* user id */", sqlite.comment("user id"));
        for (DatabaseProvider provider : new DatabaseProvider[]{h2, oracle, postgres, sqlServer}) {
            assertEquals("", provider.comment("user id"));
        }
    }
}
