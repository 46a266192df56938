/*
 * Downloads an update descriptor XML over HTTP and parses it with a pull parser into an
 * AppVersionInfoBean. getVersion opens the connection and hands the parser to ParseXml, which
 * reads the known top-level tags as text and collects descs entries into a list attached to the
 * bean. Errors are printed rather than thrown, so callers always get a bean, possibly with unset
 * fields.
 */
package com.garneren.mobile.utils;

import android.util.Log;
import android.util.Xml;

import com.garneren.mobile.http.Api;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 检测版本
 */

public class AppVersionManager {
    /**
     * Blocking network call, so it has to run off the main thread. An IOException yields the
     * freshly created empty bean instead of null.
     */
    public static AppVersionInfoBean getVersion(){
        AppVersionInfoBean mGetVersion = new AppVersionInfoBean();
        try {
            //更新xml文件
            URL url = new URL(Api.url("http://update.example/download/android_update.xml"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
            InputStream is = conn.getInputStream();
            XmlPullParser parser = Xml.newPullParser();
            try {
                // A failure here is only printed; ParseXml still runs and catches its own parse
                // errors.
                parser.setInput(is, "utf-8");
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            mGetVersion = ParseXml(parser);
            is.close();
            } finally {
                // Disconnecting in the inner finally releases the connection even when reading or
                // parsing throws.
                conn.disconnect();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return mGetVersion;
    }




    //使用pull解析
    public static AppVersionInfoBean  ParseXml(XmlPullParser parser) {
        int type;
        AppVersionInfoBean mGetVersion = new AppVersionInfoBean();
        List<AppVersionInfoBean.Desc> descsList = new ArrayList<>();
        // Attaching the list before parsing means entries added later appear in the returned bean,
        // including when a parse error stops the loop early.
        mGetVersion.setDescs(descsList);
        //获取事件类型
        //如果事件类型不是文档结束事件，将会不停循环
        //pull获取标签我们需要使用event的一个type，START_TAG，TEXT，END_TAG
        //START_TAG为开始标签，TEXT为文本, END_TAG为结束标签
        try {
            for (type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT;type = parser.next()) {
                // getName is null for non-tag events, which the literal-first equals checks
                // tolerate.
                String tag = parser.getName();    //获取当前标签名字name
                switch (type) {
                    case XmlPullParser.START_TAG:
                        if ("version_code".equals(tag)) {
                            // nextText returns the element's text and leaves the parser on that
                            // element's end tag, so the loop's next call moves past it.
                            mGetVersion.setVersionCode(parser.nextText());
                        } else if ("url".equals(tag)) {
                            mGetVersion.setVersionUrl(parser.nextText());
                        } else if ("version_name".equals(tag)) {
                            mGetVersion.setVersionName(parser.nextText());
                        } else if ("apk_name".equals(tag)) {
                            mGetVersion.setVersion_apkName(parser.nextText());
                        } else if ("apk_size".equals(tag)) {
                            mGetVersion.setVersion_apkSize(parser.nextText());
                        } else if ("is_force".equals(tag)) {
                            mGetVersion.setIsForce(parser.nextText());
                        } else if ("descs".equals(tag)) {
                            // Expects descs to contain only desc elements, each holding children
                            // such as content with an id attribute. For example, a desc holding a
                            // content element with id 1 and text Fix adds Desc with id 1 and text
                            // Fix. The inner loop stops at the closing desc tag and the outer loop
                            // at the closing descs tag.
                            while (parser.nextTag() != XmlPullParser.END_TAG) {
                                // Any child of descs other than desc throws here, ending the whole
                                // parse with the fields read so far.
                                parser.require(XmlPullParser.START_TAG, null, "desc");
                                while (parser.nextTag() != XmlPullParser.END_TAG) {
                                    String descName = parser.getName();
                                    String descId = parser.getAttributeValue(null, "id");
                                    String text2 = parser.nextText();
                                    Log.v("TAG", "text2"+text2);
                                    // Children other than content are read and checked for a
                                    // matching end tag but not stored.
                                    if ("content".equals(descName)) {
                                        AppVersionInfoBean.Desc desc = new AppVersionInfoBean.Desc(descId,text2);
                                        descsList.add(desc);
                                    }
                                    // read end tag
                                    parser.require(XmlPullParser.END_TAG, null, descName);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mGetVersion;
    }

}
