// Replacement for ffmpeg-kit (not served by any registry): runs Debian's ffmpeg binary with the given arguments.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FFmpegKit {
    private static final Set<Process> RUNNING = ConcurrentHashMap.newKeySet();
    private static volatile boolean cancelled;

    private FFmpegKit() {
    }

    /** Runs ffmpeg synchronously; statistics go to the callback set in FFmpegKitConfig. */
    public static FFmpegSession executeWithArguments(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-progress", "pipe:1", "-nostats"));
        command.addAll(Arrays.asList(arguments));
        StringBuilder output = new StringBuilder();
        cancelled = false;
        Process process;
        try {
            // Runs ffmpeg as a child process found on the PATH, where ffmpeg-kit runs its bundled
            // native library inside the app; progress comes from parsing the -progress lines
            // rather than from the library's own statistics.
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            return new FFmpegSession(new ReturnCode(1), "cannot run ffmpeg: " + e.getMessage());
        }
        RUNNING.add(process);
        if (cancelled) {
            process.destroy(); // cancel() came while the process was starting
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            double timeMs = 0;
            for (String line; (line = reader.readLine()) != null; ) {
                output.append(line).append('\n');
                if (line.startsWith("out_time_us=") || line.startsWith("out_time_ms=")) {
                    String value = line.substring(line.indexOf('=') + 1).trim();
                    if (value.matches("-?\\d+")) {
                        timeMs = Long.parseLong(value) / 1000.0; // both keys are in microseconds
                    }
                } else if (line.startsWith("progress=")) {
                    StatisticsCallback callback = FFmpegKitConfig.statisticsCallback();
                    if (callback != null) {
                        callback.apply(new Statistics(timeMs));
                    }
                }
            }
            int code = process.waitFor();
            return new FFmpegSession(new ReturnCode(cancelled ? ReturnCode.CANCEL : code), output.toString());
        } catch (IOException | InterruptedException e) {
            process.destroy();
            return new FFmpegSession(new ReturnCode(cancelled ? ReturnCode.CANCEL : 1), output + e.toString());
        } finally {
            RUNNING.remove(process);
        }
    }

    /** Stops every running ffmpeg process. */
    public static void cancel() {
        cancelled = true;
        for (Process process : RUNNING) {
            process.destroy();
        }
    }
}
