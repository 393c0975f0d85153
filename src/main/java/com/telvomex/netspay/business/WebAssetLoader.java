/*
 * Maps a WebView request URI to a file under the app's web_res/<assetFolder> assets. Rules are
 * tried in list order: the first whose pattern matches and whose rewritten path opens wins, an
 * open failure moves on to the next rule, and null comes back if none succeeds. With the default
 * rules, "/app/main.js" opens "web_res/bundled/app/main.js", and if that is missing, or the path
 * is just "/", "web_res/bundled/index.html" is served.
 */
package com.telvomex.netspay.business;

import app.util.CommonUtils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebAssetLoader
{
    private String         assetFolder = "bundled";
    private Context        context;
    LinkedList<Pair<Pattern, String>> rules = new LinkedList<>();

    public String getAssetFolder()
    {
        return assetFolder;
    }

    public WebResourceResponse resolveAssetResponse( Uri requestUri )
    {
        final String assetPath = requestUri.getPath();

        for ( Pair<Pattern, String> rule : rules ) {
            Matcher matcher = rule.first.matcher( assetPath );

            if ( !matcher.find() ) {
                continue;
            }

            // Substitute the captured groups into the rule's target path.
            String translatedPath = rule.second;
            for ( int i = 1; i <= matcher.groupCount(); ++i ) {
                // quoteReplacement keeps any dollar sign or backslash in the captured text
                // literal.
                translatedPath = translatedPath.replaceAll("\\$" + i, Matcher.quoteReplacement( matcher.group( i )));
            }

            if ( TextUtils.isEmpty( translatedPath )) {
                continue;
            }

            String mimeType = CommonUtils.getMimeType( translatedPath );
            try {
                // translatedPath already starts with a slash, since both default targets do.
                InputStream inputStream = context.getAssets().open("web_res" + File.separator + assetFolder + translatedPath);

                return  new WebResourceResponse( mimeType, "UTF-8", inputStream);
            } catch ( IOException ioe ) {
                continue;
            }
        }

        return null;
    }

    WebAssetLoader( Context context )
    {
        this.context = context;

        rules.add( new Pair<>( Pattern.compile( "^/(.+)$" ), "/$1" ) );
        rules.add( new Pair<>( Pattern.compile( "^.*$" ), "/index.html" ));
    }
}
