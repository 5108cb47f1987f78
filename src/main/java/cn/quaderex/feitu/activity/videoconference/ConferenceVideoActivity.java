package cn.quaderex.feitu.activity.videoconference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.quaderex.base.BaseActivity;
import cn.quaderex.feitu.bean.VideoParams;

import com.quaderex.feituapp.R;

/**
 * Stands in for the video conference room. The room itself is a video service that is not part of
 * this build, so this plain screen only shows what it would be opened with: the room number and
 * whether camera and microphone are used.
 */
public class ConferenceVideoActivity extends BaseActivity {
    private static final String EXTRA_PARAMS = "video_params";

    public static void start(Context context, VideoParams params) {
        Intent intent = new Intent(context, ConferenceVideoActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_video);
        initTitleBar();
        initBackButton();
        VideoParams params = (VideoParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        ((TextView) findViewById(R.id.tv_room_num)).setText("房间号：" + params.getRoomNum());
        ((TextView) findViewById(R.id.tv_camera)).setText(params.isCamera() ? "摄像头：开" : "摄像头：关");
        ((TextView) findViewById(R.id.tv_mic)).setText(params.isMIC() ? "麦克风：开" : "麦克风：关");
    }
}
