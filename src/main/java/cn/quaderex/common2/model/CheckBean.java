package cn.quaderex.common2.model;

import java.util.List;

/**
 * A hospital's search filters: image types, patient sections (deptList) and authorised wards.
 */
public class CheckBean {
    private List<TypeListBean> typeList;
    private List<String> deptList;
    private List<String> authWards;

    public List<TypeListBean> getTypeList() { return typeList; }
    public List<String> getDeptList() { return deptList; }
    public List<String> getAuthWards() { return authWards; }

    /**
     * An image type; operType 0 is offered on the patient list search, 1 on the other searches
     * (cloud PACS, diagnosis). Equal when both values are, so type lists of several hospitals can
     * be intersected.
     */
    public static class TypeListBean {
        private String imageType;
        private int operType;

        public TypeListBean(String imageType, int operType) {
            this.imageType = imageType;
            this.operType = operType;
        }

        public String getImageType() { return imageType; }
        public int getOperType() { return operType; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TypeListBean)) return false;
            TypeListBean other = (TypeListBean) o;
            return operType == other.operType
                    && (imageType == null ? other.imageType == null : imageType.equals(other.imageType));
        }

        @Override
        public int hashCode() { return 31 * (imageType == null ? 0 : imageType.hashCode()) + operType; }

        @Override
        public String toString() { return imageType + ":" + operType; }
    }
}
