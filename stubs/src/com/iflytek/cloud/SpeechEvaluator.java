package com.iflytek.cloud;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for iFlytek's speech evaluator (com.iflytek.cloud.SpeechEvaluator of the MSC SDK), which
 * no package registry serves. It is a small working replacement, not the SDK, and nothing is sent to
 * any service:
 * <ul>
 * <li>It records 16-bit mono PCM from the microphone (parameter "sample_rate", default 16000) and
 * saves it as WAV into the audio path the app sets ("ise_audio_path"). Where the device has no
 * microphone (e.g. under Robolectric) it reads the recording already at that path (WAV or raw PCM)
 * and goes through it as if it were being recorded.</li>
 * <li>The end points work on the signal: "vad_bos" ms without speech ends the session with error
 * 10118, "vad_eos" ms of silence after speech ends the recording, "speech_timeout" ms caps it;
 * {@link #stopEvaluating()} ends it at once.</li>
 * <li>It scores that audio itself, on the SDK's 0–100 scale: integrity from the length of the speech
 * against the text (about 0.3 s a character), fluency from the share of voiced time and the long
 * pauses inside the speech, pronunciation ("phone_score") from the level of the voiced signal, total
 * as 0.4 pronunciation + 0.3 fluency + 0.3 integrity. The result is the SDK's XML form
 * (xml_result / &lt;category&gt; / rec_paper / &lt;category&gt; with the *_score attributes).</li>
 * </ul>
 * Listener calls arrive on the main thread, as with the SDK.
 */
public class SpeechEvaluator {
    private static final int FRAME_MS = 20;
    /** RMS (of 32768) above which a 20 ms frame counts as voiced: about -40 dBFS. */
    private static final double VOICE_RMS = 330;
    private static final double SECONDS_PER_CHARACTER = 0.3;

    private static SpeechEvaluator sEvaluator;

    private final Context context;
    private final Map<String, String> parameters = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Session session;

    private SpeechEvaluator(Context context) {
        this.context = context;
    }

    /**
     * Returns one shared instance until destroy() clears it, and a listener always gets code 0 on
     * the main thread; here no SpeechUtility has to be created first.
     */
    public static synchronized SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        if (sEvaluator == null) {
            sEvaluator = new SpeechEvaluator(context.getApplicationContext());
        }
        if (listener != null) {
            sEvaluator.mainHandler.post(() -> listener.onInit(0));
        }
        return sEvaluator;
    }

    public synchronized boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public synchronized String getParameter(String key) {
        return parameters.get(key);
    }

    /** Starts a session on the text; 0, or 21003 while another session runs. */
    public synchronized int startEvaluating(String text, String params, EvaluatorListener listener) {
        if (session != null && !session.finished) {
            return SpeechError.ERROR_ENGINE_BUSY;
        }
        // The params argument is ignored here, unlike the SDK; the session takes a copy of the
        // setParameter values, so later changes do not reach a running session.
        session = new Session(text == null ? "" : text, new HashMap<>(parameters), listener);
        new Thread(session, "ise-session").start();
        return 0;
    }

    public synchronized void stopEvaluating() {
        if (session != null) {
            session.stopped = true;
        }
    }

    public synchronized void cancel() {
        if (session != null) {
            session.cancelled = true;
        }
    }

    public boolean destroy() {
        cancel();
        synchronized (SpeechEvaluator.class) {
            if (sEvaluator == this) {
                sEvaluator = null;
            }
        }
        return true;
    }

    private static int intParameter(Map<String, String> parameters, String key, int defaultValue) {
        try {
            return Integer.parseInt(parameters.get(key).trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    private final class Session implements Runnable {
        final String text;
        final Map<String, String> parameters;
        final EvaluatorListener listener;
        volatile boolean stopped;
        volatile boolean cancelled;
        volatile boolean finished;

        Session(String text, Map<String, String> parameters, EvaluatorListener listener) {
            this.text = text;
            this.parameters = parameters;
            this.listener = listener;
        }

        private void post(Runnable call) {
            mainHandler.post(() -> {
                if (!cancelled) {
                    call.run();
                }
            });
        }

        private void fail(int code, String description) {
            post(() -> listener.onError(new SpeechError(code, description)));
        }

        @Override
        public void run() {
            try {
                evaluate();
            } finally {
                finished = true;
            }
        }

        private void evaluate() {
            String path = parameters.get("ise_audio_path");
            int rate = intParameter(parameters, "sample_rate", 16000);
            boolean microphone = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
            Source source;
            try {
                source = microphone ? new MicrophoneSource(rate) : FileSource.open(path, rate);
            } catch (IOException | RuntimeException e) {
                fail(SpeechError.ERROR_AUDIO_RECORD, "录音失败：" + e.getMessage());
                return;
            }
            rate = source.rate();
            int vadBos = intParameter(parameters, "vad_bos", 5000);
            int vadEos = intParameter(parameters, "vad_eos", 1800);
            int timeout = intParameter(parameters, "speech_timeout", -1);
            int frame = rate * FRAME_MS / 1000;
            short[] buffer = new short[frame * 5];
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            long elapsedMs = 0;
            long silentMs = 0;
            boolean heard = false;
            post(listener::onBeginOfSpeech);
            try {
                while (!stopped && !cancelled) {
                    int n = source.read(buffer);
                    if (n <= 0) {
                        break;
                    }
                    byte[] bytes = toBytes(buffer, n);
                    pcm.write(bytes, 0, bytes.length);
                    double rms = rms(buffer, 0, n);
                    // Maps frame RMS onto the SDK's 0–30 volume range: RMS 3000 gives 15, and 6000
                    // or more gives 30.
                    int volume = (int) Math.min(30, Math.round(rms * 30 / 6000));
                    post(() -> listener.onVolumeChanged(volume, bytes));
                    elapsedMs += n * 1000L / rate;
                    if (rms >= VOICE_RMS) {
                        heard = true;
                        silentMs = 0;
                    } else {
                        silentMs += n * 1000L / rate;
                    }
                    if (!heard && elapsedMs >= vadBos) {
                        break;
                    }
                    if (heard && silentMs >= vadEos) {
                        break;
                    }
                    if (timeout > 0 && elapsedMs >= timeout) {
                        break;
                    }
                }
            } finally {
                source.close();
            }
            // After cancel nothing more is posted, and post() drops callbacks already queued;
            // after stop the captured audio is still scored.
            if (cancelled) {
                return;
            }
            post(listener::onEndOfSpeech);
            byte[] audio = pcm.toByteArray();
            if (microphone && path != null) {
                try {
                    writeWav(new File(path), audio, rate);
                } catch (IOException e) {
                    fail(SpeechError.ERROR_AUDIO_RECORD, "录音保存失败：" + e.getMessage());
                    return;
                }
            }
            String xml = score(text, parameters.get("category"), audio, rate);
            if (xml == null) {
                fail(SpeechError.ERROR_NO_SPEECH, "您好像没有说话哦");
                return;
            }
            post(() -> listener.onResult(new EvaluatorResult(xml), true));
        }
    }

    /** Scores 16-bit PCM against the text; null when no frame is voiced. */
    static String score(String text, String category, byte[] audio, int rate) {
        // The SDK's service scores what is said, but here the scores come only from loudness and
        // timing, so any voiced sound scores. At 16000 Hz a frame is 320 samples. With voiced
        // frames 10 to 159, the span is 150 frames, or 3.0 s, which for ten letters or digits (3.0
        // s expected) gives integrity 100.
        short[] samples = new short[audio.length / 2];
        ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        int frame = rate * FRAME_MS / 1000;
        int frames = samples.length / frame;
        int first = -1;
        int last = -1;
        int voiced = 0;
        double voicedRms = 0;
        int longPauses = 0;
        int pause = 0;
        for (int i = 0; i < frames; i++) {
            double rms = rms(samples, i * frame, frame);
            if (rms >= VOICE_RMS) {
                if (first < 0) {
                    first = i;
                }
                if (pause * FRAME_MS >= 600 && last >= 0) {
                    longPauses++;
                }
                pause = 0;
                last = i;
                voiced++;
                voicedRms += rms;
            } else {
                pause++;
            }
        }
        if (voiced == 0) {
            return null;
        }
        int characters = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetterOrDigit(text.charAt(i))) {
                characters++;
            }
        }
        double spanSeconds = (last - first + 1) * FRAME_MS / 1000.0;
        double expectedSeconds = Math.max(1, characters) * SECONDS_PER_CHARACTER;
        double integrity = 100 * Math.min(1, spanSeconds / expectedSeconds);
        double voicedShare = (double) voiced / (last - first + 1);
        // Example: 120 voiced of 150 frames is a share of 0.8, so 100, less 10 for each gap of at
        // least 30 silent frames (600 ms) between voiced frames.
        double fluency = clamp(100 * Math.min(1, voicedShare / 0.8) - 10 * longPauses);
        double db = 20 * Math.log10(voicedRms / voiced / 32768);
        // A mean voiced RMS at -25 dBFS gives 40 + 20 × 2 = 80; -15 dB reaches 100 and -65 dB
        // falls to 0.
        double phone = clamp(40 + (db + 45) * 2);
        double total = 0.4 * phone + 0.3 * fluency + 0.3 * integrity;
        String name = category != null && category.matches("read_(syllable|word|sentence|chapter)") ? category : "read_sentence";
        // Positions are in 10 ms units: voiced frames 10 to 159 give beg_pos 20, end_pos 320 and
        // time_len 300.
        int begin = first * FRAME_MS / 10;
        int end = (last + 1) * FRAME_MS / 10;
        return "<?xml version=\"1.0\" ?>\n<xml_result>\n <" + name + " lan=\"cn\" type=\"study\" version=\"7,0,0,1024\">\n"
                + "  <rec_paper>\n"
                + "   <" + name + " beg_pos=\"" + begin + "\" content=\"" + escape(text) + "\" end_pos=\"" + end
                + "\" except_info=\"0\" fluency_score=\"" + format(fluency) + "\" integrity_score=\"" + format(integrity)
                + "\" is_rejected=\"false\" phone_score=\"" + format(phone) + "\" time_len=\"" + (end - begin)
                + "\" total_score=\"" + format(total) + "\"/>\n"
                + "  </rec_paper>\n </" + name + ">\n</xml_result>\n";
    }

    private static double clamp(double score) {
        return Math.max(0, Math.min(100, score));
    }

    private static String format(double score) {
        return String.format(Locale.US, "%.6f", score);
    }

    private static String escape(String text) {
        return text.replace("\uFEFF", "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static double rms(short[] samples, int offset, int count) {
        double sum = 0;
        for (int i = offset; i < offset + count; i++) {
            sum += (double) samples[i] * samples[i];
        }
        return count == 0 ? 0 : Math.sqrt(sum / count);
    }

    private static byte[] toBytes(short[] samples, int count) {
        ByteBuffer bytes = ByteBuffer.allocate(count * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < count; i++) {
            bytes.putShort(samples[i]);
        }
        return bytes.array();
    }

    private static void writeWav(File file, byte[] pcm, int rate) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + pcm.length).put("WAVE".getBytes("US-ASCII"));
        header.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes("US-ASCII")).putInt(pcm.length);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm);
        }
    }

    /** Where the samples come from: the microphone or a recording already saved. */
    private interface Source {
        int rate();

        /** Fills the buffer (blocking like a recorder); the number of samples, 0 at the end. */
        int read(short[] buffer);

        void close();
    }

    private static final class MicrophoneSource implements Source {
        private final AudioRecord record;
        private final int rate;

        MicrophoneSource(int rate) {
            this.rate = rate;
            int min = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, rate / 5 * 2));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                throw new IllegalStateException("recorder not initialised");
            }
            record.startRecording();
        }

        @Override
        public int rate() {
            return rate;
        }

        @Override
        public int read(short[] buffer) {
            return record.read(buffer, 0, buffer.length);
        }

        @Override
        public void close() {
            record.stop();
            record.release();
        }
    }

    private static final class FileSource implements Source {
        private final short[] samples;
        private final int rate;
        private int position;

        private FileSource(short[] samples, int rate) {
            this.samples = samples;
            this.rate = rate;
        }

        static FileSource open(String path, int defaultRate) throws IOException {
            if (path == null || !new File(path).isFile()) {
                throw new IOException("no recording at " + path);
            }
            byte[] data;
            try (InputStream in = new FileInputStream(path)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    out.write(chunk, 0, n);
                }
                data = out.toByteArray();
            }
            int rate = defaultRate;
            int offset = 0;
            int length = data.length;
            ByteBuffer wav = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            // A file without the RIFF tag is read whole as raw little-endian PCM at the
            // sample_rate parameter; in a WAV only the fmt and data chunks count.
            if (data.length >= 12 && new String(data, 0, 4, "US-ASCII").equals("RIFF")) {
                int at = 12;
                while (at + 8 <= data.length) {
                    String id = new String(data, at, 4, "US-ASCII");
                    int size = wav.getInt(at + 4);
                    if (id.equals("fmt ")) {
                        if (wav.getShort(at + 8 + 2) != 1 || wav.getShort(at + 8 + 14) != 16) {
                            throw new IOException("only 16-bit mono PCM is read");
                        }
                        rate = wav.getInt(at + 8 + 4);
                    } else if (id.equals("data")) {
                        offset = at + 8;
                        length = Math.min(size, data.length - offset);
                        break;
                    }
                    at += 8 + size + (size & 1);
                }
            }
            short[] samples = new short[length / 2];
            ByteBuffer.wrap(data, offset, length - length % 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
            return new FileSource(samples, rate);
        }

        @Override
        public int rate() {
            return rate;
        }

        @Override
        public int read(short[] buffer) {
            int n = Math.min(buffer.length, samples.length - position);
            System.arraycopy(samples, position, buffer, 0, n);
            position += n;
            return n;
        }

        @Override
        public void close() {
        }
    }
}
