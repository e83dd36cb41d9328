package cn.lanrolin.quickdao.domain.external;

import java.util.ArrayList;
import java.util.List;

/**实体类信息*/
public class Entity {
    /**唯一约束字段列表*/
    public List<Property> uniqueProperties = new ArrayList<>();
}
