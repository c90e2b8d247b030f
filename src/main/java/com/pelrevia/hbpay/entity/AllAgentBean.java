/*
 * Models the agent tree as fixed nested types rather than one recursive type, so the type nesting
 * caps its depth. ResponseBean is the top level, followed by ChildrenBeanXXXX down to
 * ChildrenBean. Every level takes its name and number from Agent.
 */
package com.pelrevia.hbpay.entity;

import java.util.List;

/**
 * The agent tree: the signed-in agent and up to five levels of sub-agents below it.
 */
public class AllAgentBean extends BaseBean {
    private List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    /**
     * Holds the name and number shared by every level, so code can read any node as an Agent.
     */
    public static class Agent {
        private String agentName;
        private String agentNum;

        public String getAgentName() {
            return agentName;
        }

        public String getAgentNum() {
            return agentNum;
        }
    }

    /**
     * A top-level entry; its children list stays null unless the answer fills it.
     */
    public static class ResponseBean extends Agent {
        private List<ChildrenBeanXXXX> children;

        public List<ChildrenBeanXXXX> getChildren() {
            return children;
        }

        public static class ChildrenBeanXXXX extends Agent {
            private List<ChildrenBeanXXX> children;

            public List<ChildrenBeanXXX> getChildren() {
                return children;
            }

            public static class ChildrenBeanXXX extends Agent {
                private List<ChildrenBeanXX> children;

                public List<ChildrenBeanXX> getChildren() {
                    return children;
                }

                public static class ChildrenBeanXX extends Agent {
                    private List<ChildrenBeanX> children;

                    public List<ChildrenBeanX> getChildren() {
                        return children;
                    }

                    public static class ChildrenBeanX extends Agent {
                        private List<ChildrenBean> children;

                        public List<ChildrenBean> getChildren() {
                            return children;
                        }

                        /**
                         * The deepest level has no children field, so anything below this depth
                         * has nowhere to go.
                         */
                        public static class ChildrenBean extends Agent {
                        }
                    }
                }
            }
        }
    }
}
