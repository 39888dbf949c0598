/*
 * Static helpers for blocking HTTP calls: POSTs go through Apache HttpClient and plain reads
 * through HttpURLConnection, and responses are read line by line into text, parsed with org.json
 * into a map of requested keys, or written to a file. Each call runs on the caller's thread, and
 * the NetResponse and DownLoadEventHandler callbacks fire there before the method returns. Most
 * methods catch their own failures and report them through return values such as null, 0, false or
 * an "error" map entry; downloadFile instead rethrows protocol and I/O exceptions.
 */
package com.fennorix.CIL.net;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Holds only static methods and nested callback interfaces and keeps no fields, so every call
 * builds its own client or connection and calls share no state.
 */
public final class Net {

    /**
     * 获取网络时间
     *
     * @return 网络时间
     */
    public static long getNetworkTime() {
        // Zero doubles as the failure value: a null response returns 0 directly, and a body that
        // Long.parseLong rejects leaves it at 0 through the catch.
        long currentTime = 0;
        try {
            //访问网络获取当前时间
            StringBuilder content = getUrlResponseContent("http://www.time-service.example/offlinegame_web/time/time_api.php");
            if (content == null) {
                return 0;
            } else {
                // A body of "12345\n" still parses because getUrlResponseContent drops line breaks
                // when joining lines; any other whitespace or text throws NumberFormatException,
                // which the catch turns into 0.
                currentTime = Long.parseLong(content.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentTime;
    }

    /**
     * 获取指定网站的响应结果
     *
     * @param url 请求地址
     * @return 响应内容，请求失败时为null
     */
    public static StringBuilder getUrlResponseContent(String url) {
        // Stays null for a non-200 status and is returned as null on any exception, so only a 200
        // response yields a builder; an empty 200 body gives an empty builder.
        StringBuilder content = null;
        try {
            // 创建HttpPost对象。
            HttpClient httpclient = new DefaultHttpClient();
            // The request is a POST with no entity, and a new DefaultHttpClient is built on every
            // call.
            HttpPost httppost = new HttpPost(url);
            // 设置超时时间
            HttpConnectionParams.setConnectionTimeout(
                    httpclient.getParams(), 20000);
            // Blocks until the response arrives; the 20000 ms set above limits only the connection
            // setup.
            HttpResponse response = httpclient.execute(httppost);
            // Any status other than 200 falls through with content still null.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream is = response.getEntity().getContent();
                // InputStreamReader without a charset decodes with the platform default; the 10 KB
                // size only sets the reader's internal buffer.
                BufferedReader rd = new BufferedReader(new InputStreamReader(is), 1024 * 10);
                String line = null;
                content = new StringBuilder();
                // readLine strips line terminators and the lines are appended back to back, so a
                // body "a\nb" becomes "ab".
                while ((line = rd.readLine()) != null) {
                    content.append(line);
                }
                is.close();
                is = null;
                rd.close();
                rd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception raised while reading also returns null, discarding any content read so
            // far.
            return null;
        }
        return content;
    }

    /**
     * Compresses data into the zlib format written by DeflaterOutputStream at its default level
     * and returns the compressed bytes; after a write error it returns whatever had reached the
     * buffer.
     */
    private static byte[] getZip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DeflaterOutputStream dout = null;

        try {
            dout = new DeflaterOutputStream(out);
            dout.write(data);
            dout.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dout != null) {
                try {
                    // close() finishes the deflater, writing the remaining compressed data and the
                    // trailer, so out holds the complete stream only after this line.
                    dout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                dout = null;
            }
        }
        // Read after the finally block so the finished stream, trailer included, is in the
        // returned array.
        return out.toByteArray();
    }

    /**
     * 请求返回接口
     */
    public interface NetResponse {
        /**
         * Status passed to response(): RESPONSE_FAILED comes with an error message in value,
         * RESPONSE_OK with the body of an HTTP 200 reply.
         */
        int RESPONSE_FAILED = 0;
        int RESPONSE_OK = 1;

        /**
         * 请求状态返回接口
         *
         * @param status 请求状态
         * @param value 返回信息
         */
        void response(int status, String value);
    }

    /**
     * 发送数据
     *
     * @param url    远程路径
     * @param params 附加参数
     */
    public static void postData(String url, HashMap<String, String> params, NetResponse response, boolean compress) {
        // The pair list, encoded entity and compressed stream are declared outside the try so the
        // cleanup after it can still reach them.
        List<NameValuePair> sendParams = null;
        UrlEncodedFormEntity reqEntity = null;
        InputStream httpInput = null;
        ByteArrayInputStream bin = null;
        // params must not be null: its size is read before the try, so a null map throws
        // NullPointerException to the caller instead of reaching response.
        sendParams = new ArrayList<NameValuePair>(params.size());
        HttpPost httpPost = null;

        try {
            httpPost = new HttpPost(url);
            // Each map entry becomes one form field, in the map's iteration order, which a HashMap
            // does not fix.
            for (Map.Entry<String, String> e : params.entrySet()) {
                NameValuePair param = new BasicNameValuePair(e.getKey(), e.getValue());
                sendParams.add(param);
            }
            // The form body is URL-encoded as UTF-8, e.g. {a=1, b="x y"} becomes a=1&b=x+y, in
            // whatever order the map yields.
            reqEntity = new UrlEncodedFormEntity(sendParams, HTTP.UTF_8);

            // With compress set, the encoded form bytes are deflated by getZip and sent as a raw
            // stream entity with an explicit length and no content type of its own.
            if (compress) {
                httpInput = reqEntity.getContent();
                // The form content is an in-memory stream, so available() is its full encoded
                // length and one read fills the buffer.
                byte[] buf = new byte[httpInput.available()];
                httpInput.read(buf);

                byte b[] = getZip(buf);
                bin = new ByteArrayInputStream(b);
                // The declared length is the compressed array's length, not the length of the form
                // text.
                httpPost.setEntity(new InputStreamEntity(bin, b.length));
            } else {
                httpPost.setEntity(reqEntity);
            }
            // The client is built after the entity, so encoding or compression errors are reported
            // before any connection is made; from here on every failure goes to response as
            // RESPONSE_FAILED.
            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse httpResponse = httpclient.execute(httpPost);
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if (httpStatusCode == HttpStatus.SC_OK) {
                // The reply body is decoded as UTF-8 and handed over whole.
                String result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                if (response != null) {
                    response.response(NetResponse.RESPONSE_OK, result);
                }
            } else if (response != null) {
                // A non-200 status reports a message with the code, e.g. "post failed,
                // httpStatusCode=404".
                response.response(NetResponse.RESPONSE_FAILED, "post failed, httpStatusCode=" + httpStatusCode);
            }
            httpPost = null;
            httpclient = null;
            httpResponse = null;
            httpInput = null;
        } catch (Exception e) {
            if (response != null) {
                // Failures are reported with the exception's toString text; with a null response
                // they are dropped.
                response.response(NetResponse.RESPONSE_FAILED, e.toString());
            }
        }

        // Runs after both the success and failure paths, closing the compressed input stream when
        // one was created.
        try {
            httpPost = null;
            reqEntity = null;
            httpInput = null;
            if (bin != null) {
                bin.close();
                bin = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Clears only the local pair list; the caller's params map is untouched.
        sendParams.clear();
        sendParams = null;
    }

    /**
     * 发送数据
     *
     * @param value 要发的参数
     * @param url   远程路径
     * @return 远程返回结果
     */
    public static HashMap<String, Object> postUrl(ArrayList<NameValuePair> value, String url, ArrayList<String> outString) {
        // Errors come in two stages under the "error" key: "Can't get data." when the request
        // cannot be sent, "Fail to convert net stream!" when reading or JSON parsing fails;
        // callers test for that key.
        InputStream inStream = null;
        HashMap<String, Object> resultMap = new HashMap<String, Object>();
        String result = "";
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            // 添加httpPost Entity
            httppost.setEntity(new UrlEncodedFormEntity(value, HTTP.UTF_8));
            // 发起请求
            HttpResponse httpResponse = httpclient.execute(httppost);
            // The status code is not checked: any reply body goes on to parsing, and a body that
            // is not JSON ends in the second catch.
            HttpEntity httpEntity = httpResponse.getEntity();
            inStream = httpEntity.getContent();
        } catch (Exception e) {
            resultMap.put("error", "Can't get data.");
            return resultMap;
        }

        try {
            // Decoded as UTF-8, unlike getUrlResponseContent, which uses the platform default.
            BufferedReader rd = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
            String line = null;
            StringBuilder sb = new StringBuilder();
            while ((line = rd.readLine()) != null) {
                sb.append(line);
            }
            inStream.close();
            inStream = null;
            result = sb.toString();
            // The joined lines must parse as a single JSON object.
            JSONObject jsonObject = new JSONObject(result);
            // Every requested key must be present: getString throws on a missing key, and then the
            // error entry is added next to the values already copied.
            for (int i = 0; i < outString.size(); i++) {
                resultMap.put(outString.get(i), jsonObject.getString(outString.get(i)));
            }
        } catch (Exception e) {
            resultMap.put("error", "Fail to convert net stream!");
            return resultMap;
        }
        return resultMap;
    }

    /**
     * 发送数据
     *
     * @param url  远程路径
     * @param time 等待时间，单位毫秒
     * @return 远程返回结果
     */
    public static Object postUrlJSON(String url, int time, boolean isZip) {
        // The request goes through HttpURLConnection with no body written and no method set, so it
        // is sent as the default GET.
        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            URL urlRequest = new URL(url);
            connection = (HttpURLConnection) urlRequest.openConnection();
            // A time of 0 or less leaves the connection without a timeout.
            if (time > 0) {
                // time is in milliseconds and applies separately to connecting and to each
                // blocking read.
                connection.setConnectTimeout(time);
                connection.setReadTimeout(time);
            }
            connection.connect();

            // With isZip the body must be in zlib format, as getZip produces, and is inflated
            // while reading; an uncompressed body then throws and the method returns null.
            if (isZip) {
                is = new InflaterInputStream(connection.getInputStream());
            } else {
                is = connection.getInputStream();
            }
            // No charset is given, so the platform default decodes the text.
            BufferedReader rd = new BufferedReader(new InputStreamReader(is), 1024 * 10);
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = rd.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            is = null;
            rd.close();
            rd = null;
            line = null;
            String result = sb.toString();
            // The body must be a JSON object; a top-level array or any other text throws and the
            // method returns null.
            JSONObject jsonObject = new JSONObject(result);
            sb.delete(0, sb.length());
            sb = null;
            urlRequest = null;
            connection.disconnect();
            connection = null;
            // isNull is true both for a missing key and for a JSON null; when "Array" holds a
            // value, only that value is returned, e.g. a JSONArray from {"Array":[1,2]}, and
            // otherwise the whole object, so callers must check the runtime type.
            if (!jsonObject.isNull("Array")) {
                return jsonObject.get("Array");
            }
            return jsonObject;

        } catch (Exception e) {
            // Any failure prints the stack trace and falls through to return null.
            e.printStackTrace();
        } finally {
            // Closes the stream and disconnects when an exception left them open; on success both
            // were already set to null, so nothing happens here.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null)
                connection.disconnect();
        }

        return null;
    }

    /**
     * post方式返回Json格式数据结果
     *
     * @param value  要发的参数
     * @param url    远程路径
     * @param out    JSON的Keys集合
     * @param timeout 等待时间
     * @return JSON
     */
    public static HashMap<String, Object> postUrlJsonObj(ArrayList<NameValuePair> value,
                                                         String url, ArrayList<String> out, int timeout) {
        InputStream inStream = null;
        HashMap<String, Object> resultMap = new HashMap<String, Object>();
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            httppost.setEntity(new UrlEncodedFormEntity(value, HTTP.UTF_8));
            // A timeout of 0 or less keeps the client's defaults; a positive value in milliseconds
            // limits both connection setup and socket reads.
            if (timeout > 0) {
                // 设置超时时间
                HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), timeout);
                HttpConnectionParams.setSoTimeout(httpclient.getParams(), timeout);
            }
            // 发起请求
            HttpResponse httpResponse = httpclient.execute(httppost);
            HttpEntity httpEntity = httpResponse.getEntity();
            inStream = httpEntity.getContent();
        } catch (Exception e) {
            resultMap.put("error", "Fail to establish http connection!");
            return resultMap;
        }

        try {
            // No charset is given, so the platform default decodes the text.
            BufferedReader rd = new BufferedReader(new InputStreamReader(inStream), 1024 * 10);
            String line = null;
            StringBuilder sb = new StringBuilder();
            while ((line = rd.readLine()) != null) {
                sb.append(line);
            }
            inStream.close();
            inStream = null;
            rd.close();
            rd = null;
            line = null;
            // The JSON is cut from the first '{' to the last '}', so text around the object is
            // dropped, e.g. cb({"a":1}); yields {"a":1}. Without braces, substring or the parser
            // throws, which gives the error entry.
            int begin = sb.toString().indexOf("{");
            int end = sb.toString().lastIndexOf("}");
            String result = sb.toString().substring(begin, end + 1);
            JSONObject jsonObject = new JSONObject(result);
            for (int i = 0; i < out.size(); i++) {
                String key = out.get(i);
                resultMap.put(key, jsonObject.getString(key));
            }
        } catch (Exception e) {
            // The error text here appends the exception's toString, unlike the connection-stage
            // message.
            resultMap.put("error", "Fail to convert net stream!" + e.toString());
            return resultMap;
        }
        return resultMap;
    }

    /**
     * 发送数据
     *
     * @param url 远程路径
     * @return 远程返回结果
     */
    public static String postUrl(String url) {
        // Returns either the body or an error message as the same String type, so callers can tell
        // them apart only by content.
        InputStream inStream = null;
        String result = "";
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            // 发起请求
            HttpResponse httpResponse = httpclient.execute(httppost);
            HttpEntity httpEntity = httpResponse.getEntity();
            inStream = httpEntity.getContent();
        } catch (Exception e) {
            result = "Fail to establish http connection!" + e.toString();
            return result;
        }
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
            String line = null;
            StringBuilder sb = new StringBuilder();
            while ((line = rd.readLine()) != null) {
                // Unlike the other readers here, each line keeps a trailing "\n", so a body
                // "a\r\nb" comes back as "a\nb\n".
                sb.append(line + "\n");
            }
            inStream.close();
            inStream = null;
            result = sb.toString();
        } catch (Exception e) {
            result = "Fail to convert net stream!";
        }
        return result;
    }

    /**
     * post方式返回流数据
     *
     * @param url 远程路径
     * @return 流
     */
    public static InputStream streamPost(String url) {
        // Returns the open response stream for HTTP 200, and null for any other status or I/O
        // error; the caller owns the returned stream and must close it.
        InputStream is = null;
        try {
            URL urlRequest = new URL(url);
            // No method is set, so the request is sent as the default GET; getResponseCode
            // connects and sends it implicitly.
            HttpURLConnection connection = (HttpURLConnection) urlRequest
                    .openConnection();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }


    /**
     * Parses jsonString as one JSON object and copies each listed key's getString value into the
     * map; a parse failure or missing key adds "error" = "Can't get data." next to the keys
     * already copied.
     */
    public static HashMap<String, Object> analysisJSON(String jsonString, ArrayList<String> list) {
        HashMap<String, Object> resultMap = new HashMap<String, Object>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            for (int i = 0; i < list.size(); i++) {
                resultMap.put(list.get(i), jsonObject.getString(list.get(i)));
            }
        } catch (Exception e) {
            resultMap.put("error", "Can't get data.");
            return resultMap;
        }
        return resultMap;
    }

    /**
     * Appends params as a query string, opening with '?' only when url has none and joining the
     * rest with '&'; e.g. "p?x=1" with {a="b c"} gives "p?x=1&a=b+c". Keys are appended as given,
     * and a null value becomes empty.
     */
    private static HttpGet getHttpGet(final String url, Map<String, String> params, String charset) {
        StringBuffer sb = new StringBuffer(url);
        if (params != null && params.isEmpty() == false) {
            boolean needQuestionMark = (url.indexOf('?') == -1);
            String key = null;
            String value = null;
            Iterator<String> it = params.keySet().iterator();
            while (it.hasNext()) {
                key = it.next();
                if (needQuestionMark) {
                    sb.append('?');
                    needQuestionMark = false;
                } else {
                    sb.append('&');
                }

                sb.append(key);
                sb.append('=');
                try {
                    value = params.get(key);
                    if (value == null) {
                        value = "";
                    }
                    // An unsupported charset is swallowed after "key=" was already appended,
                    // leaving that value empty.
                    sb.append(URLEncoder.encode(value, charset));
                } catch (UnsupportedEncodingException e) {

                }
            }
        }
        return new HttpGet(sb.toString());
    }

    public static boolean downloadFile(File local, String url) throws IOException {
        // success starts true and is cleared by a non-200 status or a local write or close
        // failure; network and protocol errors are rethrown instead.
        boolean success = true;
        HttpClient httpClient = null;
        String filePath = local.getAbsolutePath();
        try {
            // With null params the url passes through unchanged, so the null charset is never
            // used.
            HttpGet httpGet = getHttpGet(url, null, null);
            httpClient = new DefaultHttpClient();
            HttpResponse response = httpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                // The whole entity is read into memory first, so the file is opened only after the
                // full body has arrived.
                byte[] data = EntityUtils.toByteArray(entity);
                BufferedOutputStream out = null;
                try {
                    // getAbsoluteFile makes the parent non-null even for a bare name such as
                    // "a.bin".
                    if (!local.getAbsoluteFile().getParentFile().exists()) {
                        local.getAbsoluteFile().getParentFile().mkdirs();
                    }
                    // FileOutputStream replaces any existing content of the file.
                    out = new BufferedOutputStream(new FileOutputStream(
                            filePath));
                    out.write(data);
                } catch (Exception e) {
                    success = false;
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                            out = null;
                        }
                    } catch (Exception e) {
                        success = false;
                    }
                }
            } else {
                success = false;
                StringBuffer sb = new StringBuffer();
                sb.append("httpStatus:");
                sb.append(response.getStatusLine().getStatusCode());
                sb.append(response.getStatusLine().getReasonPhrase());
                sb.append(", Header: ");
                Header[] headers = response.getAllHeaders();
                for (Header h : headers) {
                    sb.append(h.getName());
                    sb.append(":");
                    sb.append(h.getValue());
                }
            }
        } catch (ClientProtocolException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } finally {
            try {
                if (httpClient != null)
                    httpClient.getConnectionManager().shutdown();
            } catch (Exception e) {
                success = false;
            }
        }

        return success;
    }

    /**
     * Callbacks for httpDownload: downloadProgress after each chunk with the running byte count
     * and the declared size (-1 if unknown), then either downloadComplete or downloadFailed.
     */
    public static interface DownLoadEventHandler {
        void downloadProgress(int progress, int total);

        void downloadComplete(File file);

        void downloadFailed(String reason);
    }

    public static boolean httpDownload(String url, File file, DownLoadEventHandler dhandler) {

        URL downloadUrl = null;

        // 读到的字节数
        int numRead = 0;
        // 进度(读书的字节数)
        int progress = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            downloadUrl = new URL(url);
        } catch (MalformedURLException e) {
            if (dhandler != null)
                dhandler.downloadFailed(e.toString());

            return false;
        }

        // Streams the body straight to the file chunk by chunk, reporting progress as it goes,
        // instead of buffering it all in memory.
        try {
            //连接到服务器
            URLConnection connection = downloadUrl.openConnection();
            //内容大小
            int fileSize = connection.getContentLength();
            //连接到服务器的InputStream,用于读出数据
            is = connection.getInputStream();
            // 创建文件路径
            File parent = file.getAbsoluteFile().getParentFile();
            // The parent is non-null because the path is made absolute first.
            if (parent.exists() == false)
                parent.mkdirs();

            // 连接到本地的OutputStream,用于向客户端写入数据
            fos = new FileOutputStream(file);

            byte[] buffer = new byte[1204];

            // progress is cumulative, e.g. chunks of 1000 and 500 report 1000 then 1500 against
            // fileSize; when fileSize is -1 the length check below is skipped.
            while ((numRead = is.read(buffer)) != -1) {
                progress += numRead;
                if (dhandler != null)
                    dhandler.downloadProgress(progress, fileSize);

                fos.write(buffer, 0, numRead);
            }//end while
            // A connection that closes early ends the read without an error, so a short body is
            // a failed download.
            if (fileSize != -1 && progress != fileSize)
                throw new IOException("download ended after " + progress + " of " + fileSize + " bytes");
            // Closed before downloadComplete so the file is fully flushed when the handler
            // receives it.
            fos.close();
            is.close();

            if (dhandler != null)
                dhandler.downloadComplete(file);

        } catch (FileNotFoundException e) {
            // Covers both a local file that cannot be opened and an HTTP error status such as 404,
            // for which HttpURLConnection's getInputStream throws this type.
            if (dhandler != null)
                dhandler.downloadFailed(e.toString());

            return false;
        } catch (IOException e) {
            if (dhandler != null)
                dhandler.downloadFailed(e.toString());

            return false;
        } finally {
            // On success the streams are closed a second time, which has no effect; after an
            // exception this releases whatever was left open.
            try {
                if (fos != null)
                    fos.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Returns the last path segment, e.g. "/files/a.zip" gives "a.zip"; an empty path or one
     * ending in '/' gives "", any query is excluded because getPath omits it, and a malformed URL
     * returns null.
     */
    public static String getFileNameFromUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            String urlPath = url.getPath();

            int idx = urlPath.lastIndexOf("/");

            return urlPath.substring(idx + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
