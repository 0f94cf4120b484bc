/*
 * Exposes the consult endpoints of a remote HTTP API as static calls. Each method sends its
 * parameters through HttpUtils, parses the response body as JSON and returns it. Any protocol, I/O
 * or JSON parse failure is printed and yields null, so every caller must check the result for
 * null. The form-posting methods share buildHeaders, which is rebuilt for each request, and send
 * their fields as UTF-8. Only postData uploads files, and it sends no custom headers.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * <b>*****咨询api*****</b><br />
 * 1.添加评论 <br />
 * 2.将消息标记为关闭状态<br />
 * 3.发送咨询信息<br />
 * 4.获取所有咨询信息<br />
 * 5.顾问接受到的信息<br />
 * 6.通过id获取咨询信息
 * </p>
 * 
 */
public final class ConsultApi {
    /**
     * Builds a fresh header map for each request: gzip is always requested, and a user-agent is
     * added when UserAgent can produce one.
     */
    private static Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept-Encoding", "gzip");


        // If building the user-agent throws, the exception is swallowed and the request goes out
        // without that header rather than failing.
        try {
            headers.put("user-agent", new UserAgent().getUserAgent());
        } catch (Exception e1) {

        }
        return headers;
    }

    /**
     * 新建咨询询问.
     * @param data Map<String, String>
     * @param files Map<String, File>
     * @return JSONObject
     */
    public static JSONObject postData(Map<String, String> data,
            Map<String, File> files) {
        JSONObject jo = null;
        try {
            // Text fields and files travel together in one upload request; the reply must be a
            // JSON object, or jo stays null.
            String back = HttpUtils.postFiles(
                    "http://api.example/consults/postdata.aspx",
                    data, files);
            jo = new JSONObject(back);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null here means the upload or the parse failed; the printed stack trace is the only
        // record of which one.
        return jo;
    }

    /**
     * 获取所有咨询询问.
     * @param params List<NameValuePair>
     * @return JSONObject
     */
    public static JSONObject getConsultList(List<NameValuePair> params) {
        JSONObject jo = null;
        try {
            String back = HttpUtils
                    .postFormWithHeaders("http://api.example/consults/consults.aspx",
                            buildHeaders(), params, "utf-8");
            // The raw response is logged before parsing, so a body that fails to parse as JSON can
            // still be seen in the log.
            Logger.log("getConsultList", back);
            jo = new JSONObject(back);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * 关闭某条咨询请求.
     * @param consultId String
     * @return JSONObject
     */
    public static JSONObject closeConsult(String consultId) {
        JSONObject jo = null;
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // The endpoint receives exactly one form field, consultid, holding the given id
            // string.
            params.add(new BasicNameValuePair("consultid", consultId));

            String back = HttpUtils
                    .postFormWithHeaders("http://api.example/consults/postclose.aspx",
                            buildHeaders(), params, "utf-8");
            jo = new JSONObject(back);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * 获取收到的咨询信息.
     * @param params List<NameValuePair>
     * @return JSONObject
     */
    public static JSONObject getReceivedConsults(List<NameValuePair> params) {
        JSONObject jo = null;
        try {
            String back = HttpUtils
                    .postFormWithHeaders("http://api.example/consults/getconsults.aspx",
                            buildHeaders(), params, "utf-8");
            Logger.log("receiveConsult", back);
            jo = new JSONObject(back);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * 根据id获取所有咨询询问.
     * @param params List<NameValuePair>
     * @return JSONArray
     */
    public static JSONArray getConsultById(List<NameValuePair> params) {
        // Unlike the other calls, this endpoint's reply is parsed as a JSON array; a reply that is
        // a JSON object makes the parse fail, and null is returned.
        JSONArray ja = null;
        try {
            String back = HttpUtils
                    .postFormWithHeaders("http://api.example/consults/consultforid.aspx",
                            buildHeaders(), params, "utf-8");
            Logger.log("getConsultByID", back);
            ja = new JSONArray(back);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ja;
    }

    /**
     * 添加评分.
     * @param params List<NameValuePair>
     * @return JSONObject
     */
    public static JSONObject addGrade(List<NameValuePair> params) {
        JSONObject jo = null;
        try {
            String back = HttpUtils
                    .postFormWithHeaders("http://api.example/consults/addgrade.aspx",
                            buildHeaders(), params, "utf-8");
            jo = new JSONObject(back);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

}
