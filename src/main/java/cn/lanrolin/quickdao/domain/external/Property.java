package cn.lanrolin.quickdao.domain.external;

/**实体类字段信息*/
public class Property {
    /**java字段名*/
    public String name;
}
