/*
 * Hooks into a flow's try/catch/finally lifecycle: at try start it turns on the flow context's log
 * if the QuickDAOConfig debug option is set, and in the finally step it switches logging off and
 * prints the collected log under the same condition.
 */
package cn.lanrolin.quickdao.module.parent.handler;

import cn.lanrolin.quickdao.domain.QuickDAOConfig;
import cn.lanrolin.quickflow.domain.FlowContext;
import cn.lanrolin.quickflow.listener.TryCatchFinallyHandler;

public class QuickDAOTryCatchFinallyHandler implements TryCatchFinallyHandler {
    @Override
    public void handleTryStart(FlowContext flowContext) throws Exception {
        QuickDAOConfig quickDAOConfig = flowContext.checkInstanceData(QuickDAOConfig.class);
        if(quickDAOConfig.logRecordOption.debug){
            flowContext.enableLog(true);
        }
    }

    @Override
    public void handleTryEnd(FlowContext flowContext) throws Exception {
    }

    @Override
    public void handleException(FlowContext flowContext, Exception e) {
    }

    @Override
    public void handleFinally(FlowContext flowContext) {
        // Logging is switched off whether or not debug was set.
        flowContext.enableLog(false);
        QuickDAOConfig quickDAOConfig = flowContext.checkInstanceData(QuickDAOConfig.class);
        if(quickDAOConfig.logRecordOption.debug){
            // This prints only under the same debug check that enabled logging in handleTryStart.
            System.out.println(flowContext.getLog());
        }
    }

    @Override
    public String name() {
        return "QuickDAO全局处理器";
    }
}
