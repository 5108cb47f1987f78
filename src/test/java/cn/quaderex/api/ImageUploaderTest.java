/*
 * Checks ImageUploader.uploadJpeg against the mock backend. After a sign-in it sends a small JPEG
 * byte array and expects the reply text to contain "N0000". It then splits the recorded multipart
 * body into its parts and checks each one.
 */
package cn.quaderex.api;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.quaderex.backend.BackendServer;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.AppTest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest {

    /** A JPEG reaches the server as a multipart form of type "1", the file and the session token. */
    @Test
    public void jpegGoesOutAsMultipart() throws IOException {
        BackendServer backend = AppTest.backend();
        AppTest.signIn("13800000001", "Feitu@2024");
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};
        String reply = ImageUploader.uploadJpeg(jpeg).execute().body().string();
        // The reply is the assertion message, so a failure prints the server's body.
        assertTrue(reply, reply.contains("\"N0000\""));

        RecordedRequest sent = backend.lastRequest("upload");
        String type = sent.getHeader("Content-Type");
        assertTrue(type, type.startsWith("multipart/form-data; boundary="));
        Map<String, String> parts = new HashMap<>();
        // Each match is one part: group 1 is the field name, group 3 the optional filename and
        // group 4 the content up to the CRLF before the next boundary dashes, with header lines
        // skipped. Keys are name or name:filename, e.g. "file:file.jpg".
        Matcher part = Pattern.compile("name=\"(\\w+)\"(; filename=\"([^\"]*)\")?\r\n(?:[^\r]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL)
                .matcher(sent.getBody().readString(ISO_8859_1));
        while (part.find()) parts.put(part.group(1) + (part.group(3) == null ? "" : ":" + part.group(3)), part.group(4));
        assertEquals("1", parts.get("type"));
        // ISO-8859-1 maps each byte to one char and back, so the binary part compares byte for
        // byte with what was sent.
        assertArrayEquals(jpeg, parts.get("file:file.jpg").getBytes(ISO_8859_1));
        assertEquals(CenterConstant.getToken(), parts.get("token"));
        // Exactly three parts: the form carries no other fields.
        assertEquals(3, parts.size());
    }
}
