/*
 * App configuration reply: an invoice type and a template tree whose home config holds string
 * switches; reading one means walking result, template, home and config in turn.
 */
package com.renteto.parents.api.response;

public class AppConfigResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String invoice_type;
        public TemplateBean template;

        public static class TemplateBean {
            public HomeBean home;

            public static class HomeBean {
                public ConfigBean config;

                /** Switches of the home page; "1" means on. */
                public static class ConfigBean {
                    public String is_show_course_label;
                    public String is_show_home_search;
                    public String is_message;
                }
            }
        }
    }
}
