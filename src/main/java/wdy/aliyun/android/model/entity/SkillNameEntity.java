/*
 * Gson-parsed reply of skill/list: id and name pairs, where the id is the int skillid that publish
 * and getSearch take.
 */
package wdy.aliyun.android.model.entity;

import java.util.List;

/**
 * The list of skills (labels).
 */
public class SkillNameEntity extends BaseEntity {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
