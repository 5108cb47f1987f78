package cn.quaderex.common2.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A text once entered in a field with history (HistoryEditText) and when it was last used.
 */
@Entity
public class EditTextHistoryEntity {
    @Id(autoincrement = true)
    private Long id;
    private String content;
    private long time;

    @Generated
    public EditTextHistoryEntity(Long id, String content, long time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }

    @Generated
    public EditTextHistoryEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
