/* Stand-in for the flow engine library, which no registry serves: only the members this project calls. */
package cn.lanrolin.quickflow.listener;

import cn.lanrolin.quickflow.domain.FlowContext;

/**Wraps a flow: called at its start and end, on an exception, and in finally.*/
public interface TryCatchFinallyHandler {
    void handleTryStart(FlowContext flowContext) throws Exception;

    void handleTryEnd(FlowContext flowContext) throws Exception;

    void handleException(FlowContext flowContext, Exception e);

    void handleFinally(FlowContext flowContext);

    String name();
}
