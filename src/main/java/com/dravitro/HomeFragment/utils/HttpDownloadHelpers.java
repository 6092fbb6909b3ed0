/*
 * Fetches HTTP resources: download reads the whole response as text, while getInputStreamFromUrl
 * returns the raw response stream for the caller to read and close.
 */
package com.dravitro.HomeFragment.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloadHelpers {
    private URL url=null;
    public String download(String urlstr) {
        StringBuffer sb = new StringBuffer();
        String line = null;
        BufferedReader buffer = null;
        try {
            url = new URL(urlstr);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            buffer = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
            // Lines are appended without separators, so a body of "a\nb" comes back as "ab".
            while ((line =buffer.readLine()) !=null) {
                sb.append(line);
            }
        } catch (Exception e) {
            // Failures are only printed; the method still returns whatever text was read so far,
            // possibly none.
            e.printStackTrace();
        } finally {
            try {
                buffer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    //获取网络输入流
    public InputStream getInputStreamFromUrl(String urlstr) throws MalformedURLException, IOException{
        url = new URL(urlstr);
        HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
        InputStream inputStream = urlConn.getInputStream();
        return inputStream;

    }
}
