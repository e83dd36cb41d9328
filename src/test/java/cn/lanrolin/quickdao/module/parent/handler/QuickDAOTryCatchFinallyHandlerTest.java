/*
 * Checks how QuickDAOTryCatchFinallyHandler uses the debug flag of the QuickDAOConfig stored in
 * the context. It runs the JSON removal step between the handler's start, end and finally calls
 * while System.out is captured. In debug mode the log is printed and recording stops once finally
 * has run; without debug nothing is recorded or printed.
 */
package cn.lanrolin.quickdao.module.parent.handler;

import cn.lanrolin.quickdao.domain.QuickDAOConfig;
import cn.lanrolin.quickdao.domain.internal.dml.ManipulationOption;
import cn.lanrolin.quickdao.flow.dml.json.common.RemoveSameJSONObjectFlow;
import cn.lanrolin.quickflow.domain.FlowContext;
import cn.lanrolin.quickflow.listener.TryCatchFinallyHandler;
import com.alibaba.fastjson.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QuickDAOTryCatchFinallyHandlerTest {
    private final PrintStream systemOut = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void captureOut() {
        // Replaced before each test and restored after, so the handler's printing lands in out
        // rather than on the console.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOut() {
        System.setOut(systemOut);
    }

    private FlowContext runFlow(boolean debug) throws Exception {
        QuickDAOConfig quickDAOConfig = new QuickDAOConfig();
        quickDAOConfig.logRecordOption.debug = debug;
        ManipulationOption manipulationOption = new ManipulationOption();
        manipulationOption.uniqueFieldNames.add("id");
        FlowContext flowContext = new FlowContext();
        flowContext.putTemporaryData("quickDAOConfig", quickDAOConfig);
        flowContext.putTemporaryData("manipulationOption", manipulationOption);
        // Two records with the same id, so the step has a 2 to 1 removal to log.
        flowContext.putTemporaryData("instances", JSONArray.parseArray("[{\"id\":1},{\"id\":1}]"));

        TryCatchFinallyHandler handler = new QuickDAOTryCatchFinallyHandler();
        try {
            handler.handleTryStart(flowContext);
            new RemoveSameJSONObjectFlow().executeBusinessFlow(flowContext);
            handler.handleTryEnd(flowContext);
        } finally {
            handler.handleFinally(flowContext);
        }
        return flowContext;
    }

    @Test
    public void debugPrintsTheLogAndTurnsItOff() throws Exception {
        FlowContext flowContext = runFlow(true);

        // The removal counts appear in the captured output, so the handler printed the recorded
        // log.
        assertTrue(out.toString("UTF-8").contains("移除前个数:2,移除后个数:1"));
        String log = flowContext.getLog();
        // A remark after finally changes nothing, so the handler has turned recording off.
        flowContext.remark("after finally");
        assertEquals(log, flowContext.getLog());
    }

    @Test
    public void withoutDebugNothingIsRecordedOrPrinted() throws Exception {
        FlowContext flowContext = runFlow(false);

        // With debug false, both the log and the console stay empty.
        assertEquals("", flowContext.getLog());
        assertEquals("", out.toString("UTF-8"));
    }
}
