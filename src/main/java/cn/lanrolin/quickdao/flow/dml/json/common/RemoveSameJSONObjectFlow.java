/*
 * Deduplicates JSON records: each object in "instances" is keyed by the option's unique field
 * names. The last object for each key is kept at the first one's position, and the new array
 * replaces "instances" in the context.
 */
package cn.lanrolin.quickdao.flow.dml.json.common;

import cn.lanrolin.quickdao.domain.internal.dml.ManipulationOption;
import cn.lanrolin.quickflow.domain.FlowContext;
import cn.lanrolin.quickflow.flow.BusinessFlow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**移除唯一约束相同的JSONObject*/
public class RemoveSameJSONObjectFlow implements BusinessFlow {
    @Override
    public void executeBusinessFlow(FlowContext flowContext) throws Exception {
        JSONArray instances = (JSONArray) flowContext.checkData("instances");
        ManipulationOption manipulationOption = (ManipulationOption) flowContext.checkData("manipulationOption");

        if(manipulationOption.uniqueFieldNames.isEmpty()){
            return;
        }

        Map<String, JSONObject> distinctMap = new LinkedHashMap<>();
        StringBuilder uniqueKeyValueBuilder = new StringBuilder();
        for (int i = 0; i < instances.size(); i++) {
            uniqueKeyValueBuilder.setLength(0);
            JSONObject instance = instances.getJSONObject(i);
            for (String uniqueFieldName : manipulationOption.uniqueFieldNames) {
                // getString gives each value's text, and a missing field appends "null|", the same
                // as an explicit null, so such records collide.
                uniqueKeyValueBuilder.append(instance.getString(uniqueFieldName) + "|");
            }
            distinctMap.put(uniqueKeyValueBuilder.toString(), instance);
        }
        JSONArray newInstances = new JSONArray();
        for (JSONObject instance : distinctMap.values()) {
            newInstances.add(instance);
        }
        // A remark is left only when a record was dropped; otherwise an equal-sized copy still
        // replaces the array.
        if(instances.size()!=newInstances.size()){
            flowContext.remark("存在唯一约束值相同的记录!移除前个数:"+instances.size()+",移除后个数:"+newInstances.size());
        }
        flowContext.putTemporaryData("instances", newInstances);
    }

    @Override
    public String name() {
        return "移除唯一约束相同的JSONObject";
    }
}
