package cn.quaderex.common2.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * What a scanned film QR code opened: the share key or entry token that grants access to the
 * report, and the study id derived from it.
 */
@Entity
public class QrCodeEntity {
    @Id(autoincrement = true)
    private Long id;
    private String shareKey;
    private String token;
    private String encodeStudyId;

    @Generated
    public QrCodeEntity(Long id, String shareKey, String token, String encodeStudyId) {
        this.id = id;
        this.shareKey = shareKey;
        this.token = token;
        this.encodeStudyId = encodeStudyId;
    }

    @Generated
    public QrCodeEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getShareKey() {
        return this.shareKey;
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEncodeStudyId() {
        return this.encodeStudyId;
    }

    public void setEncodeStudyId(String encodeStudyId) {
        this.encodeStudyId = encodeStudyId;
    }
}
