package cn.lanrolin.quickdao.domain;

/**日志记录选项*/
public class LogRecordOption {
    /**是否开启调试模式,开启后记录并打印流程日志*/
    public boolean debug;
}
