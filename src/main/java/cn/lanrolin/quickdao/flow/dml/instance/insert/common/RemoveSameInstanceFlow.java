/*
 * Drops insert instances whose unique-property values repeat another instance's. It reads the
 * entity and the instance array from the flow context and keys each instance by its unique values.
 * The deduplicated array then replaces "instances" in the context, with a remark added when any
 * were dropped.
 */
package cn.lanrolin.quickdao.flow.dml.instance.insert.common;

import cn.lanrolin.quickdao.domain.external.Entity;
import cn.lanrolin.quickdao.domain.external.Property;
import cn.lanrolin.quickdao.util.ParametersUtil;
import cn.lanrolin.quickflow.domain.FlowContext;
import cn.lanrolin.quickflow.flow.BusinessFlow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**移除唯一约束字段值相同的实例*/
public class RemoveSameInstanceFlow implements BusinessFlow {
    @Override
    public void executeBusinessFlow(FlowContext flowContext) throws Exception {
        Entity entity = (Entity) flowContext.checkData("entity");
        // With no unique properties, the step returns and the instances stay as they are.
        if(entity.uniqueProperties.isEmpty()){
            return;
        }
        Object[] instances = (Object[]) flowContext.checkData("instances");

        // Each key keeps the position where it first appeared, but put replaces its value, so the
        // last duplicate wins: A(code=1), B(code=2), C(code=1) give [C, B].
        Map<String, Object> distinctMap = new LinkedHashMap<>();
        StringBuilder uniqueKeyValueBuilder = new StringBuilder();
        for (int i = 0; i < instances.length; i++) {
            uniqueKeyValueBuilder.setLength(0);
            for (Property uniqueFieldProperty : entity.uniqueProperties) {
                Object value = ParametersUtil.getFieldValueFromInstance(instances[i],uniqueFieldProperty.name);
                // Values are joined as strings ending in "|", so a null value and the text "null"
                // produce the same key.
                uniqueKeyValueBuilder.append(value + "|");
            }
            distinctMap.put(uniqueKeyValueBuilder.toString(), instances[i]);
        }
        Object[] newInstances = distinctMap.values().toArray(new Object[0]);
        if(instances.length!=newInstances.length){
            List<String> uniquePropertyNameList = new ArrayList<>();
            for(Property property:entity.uniqueProperties){
                uniquePropertyNameList.add(property.name);
            }
            flowContext.remark("存在唯一约束值相同的实例!唯一约束字段列表:"+uniquePropertyNameList+",移除前个数:"+instances.length+",移除后个数:"+newInstances.length);
        }
        flowContext.putTemporaryData("instances", newInstances);
    }

    @Override
    public String name() {
        return "移除唯一约束字段值相同的实例";
    }
}
