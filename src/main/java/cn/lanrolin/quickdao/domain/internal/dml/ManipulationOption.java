package cn.lanrolin.quickdao.domain.internal.dml;

import java.util.ArrayList;
import java.util.List;

/**DML操作选项*/
public class ManipulationOption {
    /**唯一约束字段名列表*/
    public List<String> uniqueFieldNames = new ArrayList<>();
}
