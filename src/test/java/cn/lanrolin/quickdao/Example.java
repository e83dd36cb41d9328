/*
 * Runnable walkthrough that first prints the column types the MySQL and Postgres providers give
 * four Java types. It then removes duplicates from plain objects keyed by a private field and from
 * JSON records keyed by id. The QuickDAO handler wraps both steps in debug mode. Every input
 * reaches the steps only through named entries in one shared FlowContext.
 */
package cn.lanrolin.quickdao;

import cn.lanrolin.quickdao.domain.QuickDAOConfig;
import cn.lanrolin.quickdao.domain.external.Entity;
import cn.lanrolin.quickdao.domain.external.Property;
import cn.lanrolin.quickdao.domain.internal.dml.ManipulationOption;
import cn.lanrolin.quickdao.domain.provider.DatabaseProvider;
import cn.lanrolin.quickdao.domain.provider.MySQLDatabaseProvider;
import cn.lanrolin.quickdao.domain.provider.PostgresDatabaseProvider;
import cn.lanrolin.quickdao.flow.dml.instance.insert.common.RemoveSameInstanceFlow;
import cn.lanrolin.quickdao.flow.dml.json.common.RemoveSameJSONObjectFlow;
import cn.lanrolin.quickdao.module.parent.handler.QuickDAOTryCatchFinallyHandler;
import cn.lanrolin.quickflow.domain.FlowContext;
import cn.lanrolin.quickflow.listener.TryCatchFinallyHandler;
import com.alibaba.fastjson.JSONArray;

/**
 * Example, not a test: prints two dialects' column types, then runs both dedup steps inside the
 * global handler in debug mode, doing the flow engine's part by hand.
 */
public class Example {
    /**
     * User has only a private field and no getter, so the unique property username has to be read
     * without accessors.
     */
    static class User {
        private final String username;

        User(String username) {
            this.username = username;
        }
    }

    public static void main(String[] args) throws Exception {
        String[] javaTypes = {"int", "java.lang.String", "java.time.LocalDateTime", "com.alibaba.fastjson.JSONObject"};
        for (DatabaseProvider provider : new DatabaseProvider[]{new MySQLDatabaseProvider(), new PostgresDatabaseProvider()}) {
            for (String javaType : javaTypes) {
                System.out.println(provider.name() + ": " + javaType + " -> " + provider.convertJavaTypeToColumnType(javaType));
            }
        }

        QuickDAOConfig quickDAOConfig = new QuickDAOConfig();
        // Debug on: per the handler test, this makes the handler record the steps' log and print
        // it.
        quickDAOConfig.logRecordOption.debug = true;
        Property username = new Property();
        username.name = "username";
        Entity entity = new Entity();
        entity.uniqueProperties.add(username);
        // Two users share alice, so the first step should report 3 -> 2; the JSON records repeat
        // id 2, so the second should report 4 -> 3.
        Object[] users = {new User("alice"), new User("bob"), new User("alice")};
        ManipulationOption manipulationOption = new ManipulationOption();
        manipulationOption.uniqueFieldNames.add("id");
        JSONArray records = JSONArray.parseArray("[{\"id\":1},{\"id\":2},{\"id\":2},{\"id\":3}]");

        FlowContext flowContext = new FlowContext();
        flowContext.putTemporaryData("quickDAOConfig", quickDAOConfig);
        flowContext.putTemporaryData("entity", entity);
        flowContext.putTemporaryData("manipulationOption", manipulationOption);

        TryCatchFinallyHandler handler = new QuickDAOTryCatchFinallyHandler();
        try {
            handler.handleTryStart(flowContext);
            // Both steps read and replace the same instances entry, so each input is put just
            // before its step runs.
            flowContext.putTemporaryData("instances", users);
            new RemoveSameInstanceFlow().executeBusinessFlow(flowContext);
            // users still holds the original array, so this prints the count before and after
            // removal.
            System.out.println("instances: " + users.length + " -> " + ((Object[]) flowContext.checkData("instances")).length);
            flowContext.putTemporaryData("instances", records);
            new RemoveSameJSONObjectFlow().executeBusinessFlow(flowContext);
            System.out.println("JSON records: " + records.size() + " -> " + ((JSONArray) flowContext.checkData("instances")).size());
            handler.handleTryEnd(flowContext);
        } catch (Exception e) {
            // handleException sees the failure before it is rethrown; handleFinally then runs
            // either way.
            handler.handleException(flowContext, e);
            throw e;
        } finally {
            handler.handleFinally(flowContext);
        }
    }
}
