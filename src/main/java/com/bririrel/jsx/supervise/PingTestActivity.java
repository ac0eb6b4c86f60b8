/*
 * Pings a device's remote address through the server and lists each reply's result. initViewValuse
 * reads the device from the intent and shows its address. A tap runs the GMApi Ping request on a
 * pool thread, and the parsed reply is kept in resultDomain. setData then turns the replies into
 * one text line each.
 */
package com.bririrel.jsx.supervise;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zalrifen.utils.EMessage;
import cn.com.zalrifen.utils.UtilsCompleteNetUrl;
import cn.com.zalrifen.utils.UtilsTheadPool;
import cn.com.zalrifen.utils.activity.BaseActivity;

import com.bririrel.jsx.supervise.domain.CameraStatusListBean;
import com.bririrel.jsx.supervise.domain.DeviceParent;
import com.bririrel.jsx.supervise.domain.ICStatusListBean;
import com.bririrel.jsx.supervise.domain.JustForResultCodeSup;
import com.bririrel.jsx.supervise.interfaces.Const;
import com.bririrel.jsx.supervise.tools.Tools_Object;

import java.util.List;

public class PingTestActivity extends BaseActivity {


    @BindView(R.id.tv_start_ping)
    Button tvStartPing;
    @BindView(R.id.tv_result_ping)
    TextView tvResultPing;
    @BindView(R.id.tv_msaddr_ping)
    TextView tvMsaddrPing;
    /**
     * Set from the intent in initViewValuse and read later on the pool thread.
     */
    private DeviceParent deviceParent;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pingtest);
        ButterKnife.bind(this);
    }

    @Override
    public void onMySaveInstanceState(Bundle outState) {

    }

    @Override
    public void childResume() {
    }


    @Override
    public void initViewValuse() {
        super.initViewValuse();
        // The extra is keyed by the simple name "DeviceParent". A device of any other subtype
        // leaves the label unset, and remoteIP is later null.
        deviceParent = (DeviceParent) getIntent().getSerializableExtra(DeviceParent.class.getSimpleName());
        if (deviceParent instanceof ICStatusListBean) {
            // For IC entries the label shows the server host, while the ping request below uses
            // getRemoteIP.
            tvMsaddrPing.setText(((ICStatusListBean) deviceParent).getServer().getHost() + "(设备传视频地址)");
        } else if (deviceParent instanceof CameraStatusListBean) {
            tvMsaddrPing.setText(((CameraStatusListBean) deviceParent).getRemoteIP() + "(设备传视频地址)");
        }
    }

    @Override
    public void setOnclick() {
        tvStartPing.setOnClickListener(v -> {
            UtilsTheadPool.runThead(() -> {
                String remoteIP = null;
                if (deviceParent instanceof ICStatusListBean) {
                    remoteIP = ((ICStatusListBean) deviceParent).getRemoteIP();
                } else if (deviceParent instanceof CameraStatusListBean) {
                    remoteIP = ((CameraStatusListBean) deviceParent).getRemoteIP();
                }
                // The URL carries the login token, and the IP value is null when the device is
                // neither subtype.
                String completeUrl = UtilsCompleteNetUrl.completeUrlWitchUser(Const.HOST_IP_WS, new String[]{"GMApi", "Ping"}, new String[]{"IP"}, new String[]{remoteIP}, MyApplication.getUserLoginToken());
                EMessage.obtain(parentHandler, 0);
                // The result goes into the field rather than a local so setData can read it.
                resultDomain = new Tools_Object().getObjectFromNetGson(completeUrl, PingTestResultDomain.class, 30 * 1000);
                EMessage.obtain(parentHandler, 1);
                if (resultDomain == null) {
                    EMessage.obtain(parentHandler, 2);
                } else if (resultDomain.getResultCode(this) != 200) {
                    EMessage.obtain(parentHandler, 2, resultDomain.getMessage());
                } else {
                    EMessage.obtain(parentHandler, 2, resultDomain.getMessage());
                    EMessage.obtain(parentHandler, 7);
                }
            });
        });
    }

    /**
     * Written on the pool thread and read in setData; each ping overwrites it.
     */
    PingTestResultDomain resultDomain;

    @Override
    protected void setData() {
        super.setData();
        StringBuffer stringBuffer = new StringBuffer("测试结果：\n");
        // Precondition: resultDomain and its Replies list must be non-null when setData runs.
        List<PingTestResultDomain.RepliesBean> replies = resultDomain.getReplies();
        for (int i = 0; i < replies.size(); i++) {
            PingTestResultDomain.RepliesBean repliesBean = replies.get(i);
            stringBuffer.append("\t\t");
            // Any nonzero Status marks the reply unreachable. Otherwise the round trip is shown,
            // with 50 ms as the threshold: 49 gives "good" and 50 gives "poor". For example,
            // status 0 and time 12 yield "\t\t12 ms\t\t畅通性：好".
            if (repliesBean.getStatus() != 0) {
                stringBuffer.append("不通");
                stringBuffer.append("\t\t");
                stringBuffer.append("畅通性：不通");
            } else {
                stringBuffer.append(repliesBean.getRoundtripTime() + " ms");
                stringBuffer.append("\t\t");
                stringBuffer.append("畅通性：" + (repliesBean.getRoundtripTime() >= 50 ? "差" : "好"));
            }
            stringBuffer.append("\n");
        }


        tvResultPing.setText(stringBuffer.toString());
    }

    static class PingTestResultDomain extends JustForResultCodeSup {
        /**
         * The capitalised field names match the JSON keys, since Gson maps by field name.
         */
        private List<RepliesBean> Replies;

        public List<RepliesBean> getReplies() {
            return Replies;
        }

        public void setReplies(List<RepliesBean> replies) {
            Replies = replies;
        }

        public static class RepliesBean {
            private int Status;
            private int RoundtripTime;

            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public int getRoundtripTime() {
                return RoundtripTime;
            }

            public void setRoundtripTime(int RoundtripTime) {
                this.RoundtripTime = RoundtripTime;
            }
        }
    }
}
