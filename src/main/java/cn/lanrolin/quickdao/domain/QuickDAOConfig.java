package cn.lanrolin.quickdao.domain;

/**QuickDAO配置项*/
public class QuickDAOConfig {
    /**日志记录选项*/
    public LogRecordOption logRecordOption = new LogRecordOption();
}
