/*
 * Wraps a raw H.264 stream from srcFile in an MP4 container written to dstFile, using mp4parser
 * with one track tagged "eng" and a timescale of 15 per frame tick of 1, that is 15 frames per
 * second. Any failure is only printed and logged, so callers are not told and dstFile may be
 * missing or incomplete.
 */
package com.altetia.hodormobile.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.h264.H264TrackImpl;
import com.altetia.hodormobile.domain.util.Trace;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class VideoUtils {

    public static void convertToMp4(File srcFile, File dstFile) {

        try {
            H264TrackImpl h264Track = new H264TrackImpl(new FileDataSourceImpl(srcFile.getAbsolutePath()), "eng", 15, 1);
            Movie movie = new Movie();
            movie.addTrack(h264Track);
            Container isoFile = new DefaultMp4Builder().build(movie);
            FileChannel fc = new FileOutputStream(dstFile).getChannel();
            isoFile.writeContainer(fc);
            fc.close();
        } catch (Exception e) {
            e.printStackTrace();
            Trace.logError("converMp4 exception:" + e.getMessage());
        }
    }

}
