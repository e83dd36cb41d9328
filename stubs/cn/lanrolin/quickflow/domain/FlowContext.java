/* Stand-in for the flow engine library, which no registry serves: only the members this project calls. */
package cn.lanrolin.quickflow.domain;

import java.util.HashMap;
import java.util.Map;

/**Holds a flow's data by name, and its log while recording is on.*/
public class FlowContext {
    private final Map<String, Object> dataMap = new HashMap<>();

    private final StringBuilder logBuilder = new StringBuilder();

    private boolean recordLog;

    public void putTemporaryData(String name, Object value) {
        dataMap.put(name, value);
    }

    /**Returns the value stored under the name, and throws when it holds nothing.*/
    public Object checkData(String name) {
        Object value = dataMap.get(name);
        if (value == null) {
            throw new IllegalArgumentException("flow context holds no data named [" + name + "]");
        }
        return value;
    }

    /**Returns the stored value that is an instance of the class, and throws when there is none.*/
    public <T> T checkInstanceData(Class<T> clazz) {
        for (Object value : dataMap.values()) {
            if (clazz.isInstance(value)) {
                return clazz.cast(value);
            }
        }
        throw new IllegalArgumentException("flow context holds no instance of [" + clazz.getName() + "]");
    }

    public void enableLog(boolean recordLog) {
        this.recordLog = recordLog;
    }

    /**Appends the text as a line of the log while recording is on.*/
    public void remark(String remark) {
        if (recordLog) {
            logBuilder.append(remark).append(System.lineSeparator());
        }
    }

    public String getLog() {
        return logBuilder.toString();
    }
}
