/*
 * Models a response that groups tasks into categories. Each TaskBean2 has an int cid, a name and a
 * list of TaskBean3 tasks; each task has an int tid plus string name, current, max, image, links,
 * gold, type and info fields.
 */
package com.mironex.goodearnmajor.bean;

import java.io.Serializable;
import java.util.List;

public class TaskBean implements Serializable {

    public String code;
    public String info;
    public RecBean response;

    public class RecBean {

        public List<TaskBean2> data;

        public class TaskBean2 {
            public int cid;
            public String cname;
            public List<TaskBean3> task;
            /**
             * Nested three levels deep as non-static inner classes, so each TaskBean3 needs an
             * enclosing TaskBean2, which in turn links back through RecBean to a TaskBean.
             */
            public class TaskBean3 {

                public int tid;
                public String tname;
                /**
                 * current and max are strings, so they must be parsed before comparison; compared
                 * as text, "10" sorts before "9".
                 */
                public String current;
                public String max;
                public String image;
                public String links;
                public String gold;
                public String type;
                public String info;
            }
        }
    }
}
