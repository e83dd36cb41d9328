/* Stand-in for the flow engine library, which no registry serves: only the members this project calls. */
package cn.lanrolin.quickflow.flow;

import cn.lanrolin.quickflow.domain.FlowContext;

/**A step of a flow.*/
public interface BusinessFlow {
    void executeBusinessFlow(FlowContext flowContext) throws Exception;

    String name();
}
