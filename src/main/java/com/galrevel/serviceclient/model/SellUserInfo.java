/*
 * Groups the signed-in sales user into four parts: a detail bean with names, picture URL, email,
 * phone and remark, and three name-only beans for company, department and role. Each part is its
 * own object that stays null if nothing fills it, so reading, for example, the role name needs a
 * null check on getRolePO first.
 */
package com.galrevel.serviceclient.model;

/**
 * The signed-in sales user: personal details, company, department and role.
 */
public class SellUserInfo {

    private UserDetailPOBean userDetailPO;
    private NamePOBean companyPO;
    private NamePOBean departmentPO;
    private NamePOBean rolePO;

    public UserDetailPOBean getUserDetailPO() {
        return userDetailPO;
    }

    public NamePOBean getCompanyPO() {
        return companyPO;
    }

    public NamePOBean getDepartmentPO() {
        return departmentPO;
    }

    public NamePOBean getRolePO() {
        return rolePO;
    }

    public static class UserDetailPOBean {
        private String trueName;
        private String nickName;
        private String imageUrl;
        private String email;
        private String phone;
        private String remark;

        public String getTrueName() {
            return trueName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * One type serves company, department and role, since each needs only a name.
     */
    public static class NamePOBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
