/*
 * Runs the two duplicate-removal steps on a bare FlowContext with no handler: objects keyed by an
 * entity's unique properties, JSON records keyed by the option's unique field names. Each step
 * reads and replaces the instances entry, remarks its counts when logging is on, and leaves the
 * input as it was when no keys are configured.
 */
package cn.lanrolin.quickdao.flow;

import cn.lanrolin.quickdao.domain.external.Entity;
import cn.lanrolin.quickdao.domain.external.Property;
import cn.lanrolin.quickdao.domain.internal.dml.ManipulationOption;
import cn.lanrolin.quickdao.flow.dml.instance.insert.common.RemoveSameInstanceFlow;
import cn.lanrolin.quickdao.flow.dml.json.common.RemoveSameJSONObjectFlow;
import cn.lanrolin.quickflow.domain.FlowContext;
import com.alibaba.fastjson.JSONArray;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RemoveSameFlowTest {
    static class Keyed {
        private final String code;

        Keyed(String code) {
            this.code = code;
        }
    }

    /**
     * Row declares no field, so code exists only on the Keyed superclass and the lookup has to
     * search up the class hierarchy.
     */
    static class Row extends Keyed {
        Row(String code) {
            super(code);
        }
    }

    @Test
    public void instancesKeepOnePerUniqueKey() throws Exception {
        Property code = new Property();
        code.name = "code";
        Entity entity = new Entity();
        entity.uniqueProperties.add(code);
        // a1 and a2 share key A; the expected result is a2 then b, so the later duplicate replaces
        // the earlier one yet keeps the first occurrence's position.
        Row a1 = new Row("A"), b = new Row("B"), a2 = new Row("A");
        FlowContext flowContext = new FlowContext();
        flowContext.putTemporaryData("entity", entity);
        flowContext.putTemporaryData("instances", new Object[]{a1, b, a2});
        flowContext.enableLog(true);

        new RemoveSameInstanceFlow().executeBusinessFlow(flowContext);

        assertArrayEquals(new Object[]{a2, b}, (Object[]) flowContext.checkData("instances"));
        // The log line reports the unique field list and the counts, 3 before removal and 2 after.
        assertTrue(flowContext.getLog().contains("唯一约束字段列表:[code],移除前个数:3,移除后个数:2"));
    }

    @Test
    public void instancesUntouchedWithoutUniqueProperties() throws Exception {
        Object[] instances = {new Row("A"), new Row("A")};
        FlowContext flowContext = new FlowContext();
        flowContext.putTemporaryData("entity", new Entity());
        flowContext.putTemporaryData("instances", instances);

        new RemoveSameInstanceFlow().executeBusinessFlow(flowContext);

        // With no unique properties the very same array stays in the context, not a copy.
        assertSame(instances, flowContext.checkData("instances"));
    }

    private static FlowContext jsonContext(ManipulationOption manipulationOption) {
        FlowContext flowContext = new FlowContext();
        flowContext.putTemporaryData("manipulationOption", manipulationOption);
        // Both records share id 1 and differ only by name, so the survivor shows which duplicate
        // wins.
        flowContext.putTemporaryData("instances", JSONArray.parseArray("[{\"id\":1,\"name\":\"a\"},{\"id\":1,\"name\":\"b\"}]"));
        flowContext.enableLog(true);
        return flowContext;
    }

    @Test
    public void jsonRecordsKeepOnePerUniqueKey() throws Exception {
        ManipulationOption manipulationOption = new ManipulationOption();
        manipulationOption.uniqueFieldNames.add("id");
        FlowContext flowContext = jsonContext(manipulationOption);

        new RemoveSameJSONObjectFlow().executeBusinessFlow(flowContext);

        JSONArray instances = (JSONArray) flowContext.checkData("instances");
        assertEquals(1, instances.size());
        // The later record, name b, is the one kept.
        assertEquals("b", instances.getJSONObject(0).getString("name"));
        assertTrue(flowContext.getLog().contains("移除前个数:2,移除后个数:1"));
    }

    @Test
    public void jsonRecordsAllKeptWithoutUniqueFieldNames() throws Exception {
        FlowContext flowContext = jsonContext(new ManipulationOption());

        new RemoveSameJSONObjectFlow().executeBusinessFlow(flowContext);

        assertEquals(2, ((JSONArray) flowContext.checkData("instances")).size());
        // Logging is enabled yet the log stays empty: without unique field names the step remarks
        // nothing.
        assertEquals("", flowContext.getLog());
    }
}
