package cn.quaderex.common2.greendao.entity;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Unique;

import java.util.List;

import cn.quaderex.common2.model.CheckBean;

/**
 * A hospital's search filters as fetched once from the server: image types, patient sections
 * (check types) and wards (check items). One row per hospital code.
 */
@Entity
public class HospitalImageTypeEntity {
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String hospitalCode;
    @Convert(converter = TypeListConverter.class, columnType = String.class)
    private List<CheckBean.TypeListBean> typeList;
    @Convert(converter = StringListConverter.class, columnType = String.class)
    private List<String> deptList;
    @Convert(converter = StringListConverter.class, columnType = String.class)
    private List<String> authWards;

    @Keep
    public HospitalImageTypeEntity(String hospitalCode, List<CheckBean.TypeListBean> typeList,
            List<String> deptList, List<String> authWards) {
        this.hospitalCode = hospitalCode;
        this.typeList = typeList;
        this.deptList = deptList;
        this.authWards = authWards;
    }

    @Generated
    public HospitalImageTypeEntity(Long id, String hospitalCode, List<CheckBean.TypeListBean> typeList,
            List<String> deptList, List<String> authWards) {
        this.id = id;
        this.hospitalCode = hospitalCode;
        this.typeList = typeList;
        this.deptList = deptList;
        this.authWards = authWards;
    }

    @Generated
    public HospitalImageTypeEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHospitalCode() {
        return this.hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public List<CheckBean.TypeListBean> getTypeList() {
        return this.typeList;
    }

    public void setTypeList(List<CheckBean.TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public List<String> getDeptList() {
        return this.deptList;
    }

    public void setDeptList(List<String> deptList) {
        this.deptList = deptList;
    }

    public List<String> getAuthWards() {
        return this.authWards;
    }

    public void setAuthWards(List<String> authWards) {
        this.authWards = authWards;
    }

    /** The image types (typeList). */
    public List<CheckBean.TypeListBean> getImageTypes() {
        return typeList;
    }

    /** The patient sections (deptList). */
    public List<String> getCheckTypes() {
        return deptList;
    }

    /** The wards (authWards). */
    public List<String> getCheckItems() {
        return authWards;
    }
}
