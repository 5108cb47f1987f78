package cn.quaderex.model.entity;

/**
 * The reply envelope {"code","message","result","messageTxt","noticeContent"}; the result
 * callbacks build it by hand from those JSON keys.
 */
public class ResponseEntity {
    private final String code;
    private final String message;
    private final String result;
    private final String messageTxt;
    private final String noticeContent;

    public ResponseEntity(String code, String message, String result, String messageTxt, String noticeContent) {
        this.code = code;
        this.message = message;
        this.result = result;
        this.messageTxt = messageTxt;
        this.noticeContent = noticeContent;
    }

    public String getCode() { return code; }
    public String getMessage() { return message; }
    public String getResult() { return result; }
    public String getMessageTxt() { return messageTxt; }
    public String getNoticeContent() { return noticeContent; }

    @Override
    public String toString() {
        // The result may carry tokens, so only code and message go into logs.
        return "ResponseEntity{code=" + code + ", message=" + message + "}";
    }
}
