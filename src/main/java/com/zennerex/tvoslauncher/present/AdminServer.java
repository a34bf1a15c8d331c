/*
 * Serves a small web admin portal and its JSON API over plain HTTP on port 8080. An accept thread
 * hands each connection to a six-thread pool, which parses one request, routes it, writes one
 * response and closes the socket. Static pages come from the app's assets under "present/", while
 * info and pairing work without a token. Every other /api/ call needs a token that the pairing
 * object accepts. Media, playlist and playback routes store data through the repository and push
 * changes to the running presentation through the Gateway callbacks, and uploads are spooled to a
 * cache file that the nested Multipart scanner splits when needed.
 */
package com.zennerex.tvoslauncher.present;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zennerex.tvoslauncher.I18n;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Minimal HTTP/1.1 listener for the admin portal and its API. */
final class AdminServer {
    /**
     * Also reported by the info endpoint and passed to Net.urls, so the portal shows addresses
     * with this port.
     */
    static final int PORT = 8080;
    private static final String TAG = "tvOSPresent";
    /**
     * Callbacks into the presentation: reload after any media or playlist change, status for the
     * playback endpoint, and control returning false when the command could not be applied, which
     * the API reports as 409.
     */
    interface Gateway { void reload(); Model.Status status(); boolean control(String command); }
    static final class Req {
        /**
         * Header names are stored lowercased and the query is already URL-decoded; body is the
         * same buffered stream left just past the blank line, and contentLength is 0 when the
         * header is absent or not a number.
         */
        String method, path; final Map<String,String> headers=new HashMap<>(); final Map<String,String> query=new HashMap<>(); InputStream body; long contentLength;
    }
    private final Context context; private final Repo repo; private final Pairing pairing; private final Gateway gateway;
    /**
     * The socket is volatile so running() can read it without taking the lock that start and stop
     * hold.
     */
    private final ExecutorService pool=Executors.newFixedThreadPool(6); private volatile ServerSocket socket; private Thread acceptor;

    AdminServer(Context context, Repo repo, Pairing pairing, Gateway gateway) {
        this.context=context.getApplicationContext(); this.repo=repo; this.pairing=pairing; this.gateway=gateway;
    }
    /**
     * Does nothing while a socket is open; if binding fails, the new socket is closed and the
     * exception rethrown, so the fields are left unchanged.
     */
    synchronized void start() throws IOException {
        if (socket!=null && !socket.isClosed()) return;
        ServerSocket next=new ServerSocket();
        try { next.setReuseAddress(true); next.bind(new InetSocketAddress(PORT)); }
        catch (IOException e) { try { next.close(); } catch (IOException ignored) {} throw e; }
        socket=next;
        // The loop ends once stop() closes the socket; accept then throws, and that exception is
        // not logged because the socket is already closed.
        acceptor=new Thread(() -> {
            while (!next.isClosed()) {
                try { Socket client=next.accept(); pool.execute(() -> handle(client)); }
                catch (IOException e) { if (!next.isClosed()) Log.w(TAG, "accept: "+e); }
            }
        }, "present-http"); acceptor.start();
    }
    /**
     * Only the listening socket is closed; the pool keeps running, so a later start() reuses it
     * for new connections.
     */
    synchronized void stop() { try { if (socket!=null) socket.close(); } catch (IOException ignored) {} socket=null; }
    /**
     * Copies the volatile field first so a concurrent stop() that nulls it cannot cause a null
     * dereference between the two checks.
     */
    boolean running() { ServerSocket s=socket; return s!=null && !s.isClosed(); }

    /**
     * Handles exactly one request per connection; every response carries Connection: close and the
     * try-with-resources closes the socket afterwards.
     */
    private void handle(Socket client) {
        try (client) {
            // A client that stops sending makes reads fail after 60 seconds instead of holding a
            // pool thread forever.
            client.setSoTimeout(60_000);
            BufferedInputStream in=new BufferedInputStream(client.getInputStream(), 64*1024); OutputStream out=client.getOutputStream();
            Req req=parse(in); if (req==null) return;
            // Maps failures to JSON errors: IllegalArgumentException messages are translated and
            // sent as 400, JSONException as 400 with its raw message, anything else as 500, and a
            // missing message becomes a translated generic text.
            try { route(req,out); } catch (Exception e) { Log.w(TAG, req.method+" "+req.path+": "+e); String message=e.getMessage(); if(message==null) message=tr("Unexpected server error"); else if(e instanceof IllegalArgumentException) message=tr(message); json(out,e instanceof IllegalArgumentException||e instanceof JSONException?400:500,new JSONObject().put("error",message)); }
        } catch (SocketException ignored) {
            // client dropped the connection; nothing to report
        } catch (Exception e) { Log.w(TAG, "connection: "+e); }
    }

    /**
     * Returns null for an empty or malformed request line, which makes handle close the connection
     * without a reply.
     */
    private static Req parse(InputStream in) throws IOException {
        String first=readLine(in); if (first==null || first.isEmpty()) return null;
        // "GET /api/media?token=abc HTTP/1.1" splits into three parts; only the method and target
        // are used, so a two-part line is accepted too.
        String[] p=first.split(" "); if (p.length<2) return null;
        Req req=new Req(); req.method=p[0].toUpperCase(Locale.US); String target=p[1]; int q=target.indexOf('?');
        req.path=decode(q<0?target:target.substring(0,q));
        // Pairs without '=' or with an empty name are dropped, and a repeated name keeps its last
        // value; for "a=1&b&=2" only a=1 is kept.
        if (q>=0) for (String part:target.substring(q+1).split("&")) { int equals=part.indexOf('='); if(equals>0) req.query.put(decode(part.substring(0,equals)), decode(part.substring(equals+1))); }
        for(String line; (line=readLine(in))!=null && !line.isEmpty();) {
            int colon=line.indexOf(':'); if(colon>0) req.headers.put(line.substring(0,colon).trim().toLowerCase(Locale.US), line.substring(colon+1).trim());
        }
        // A missing or unparsable length counts as zero, so body() returns an empty object and
        // drain() reads nothing.
        try { req.contentLength=Long.parseLong(headerOr(req.headers,"content-length","0")); } catch(NumberFormatException e) { req.contentLength=0; }
        req.body=in; return req;
    }
    /**
     * Reads byte by byte from the buffered stream so that no body bytes are consumed past the
     * header's end; CR is dropped, lines over 16384 bytes fail, and null is returned only at end
     * of stream with nothing read.
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b=new ByteArrayOutputStream(128); int c;
        while((c=in.read())!=-1 && c!='\n') { if(c!='\r') b.write(c); if(b.size()>16384) throw new IOException("header too long"); }
        return c==-1&&b.size()==0?null:b.toString("ISO-8859-1");
    }
    private static String headerOr(Map<String,String> h, String key, String fallback){String v=h.get(key); return v==null?fallback:v;}

    /**
     * Order matters: the OPTIONS preflight, static assets, info and pairing are answered before
     * the token check, and any non-API path falls back to index.html.
     */
    private void route(Req r, OutputStream out) throws Exception {
        String path=r.path; if("OPTIONS".equals(r.method)) { send(out,200,"text/plain; charset=utf-8",new byte[0]); return; }
        if("/".equals(path)||"/index.html".equals(path)) { asset(out,"index.html","text/html; charset=utf-8"); return; }
        if("/app.css".equals(path)) { asset(out,"app.css","text/css; charset=utf-8"); return; }
        if("/app.js".equals(path)) { asset(out,"app.js","application/javascript; charset=utf-8"); return; }
        if("/logo.png".equals(path)) { asset(out,"logo.png","image/png"); return; }
        if("/icon.svg".equals(path)) { asset(out,"icon.svg","image/svg+xml"); return; }
        if("/api/info".equals(path)) { json(out,200,info()); return; }
        // Pairing bodies over 1 MiB are refused with 400; a null token from pair() means the PIN
        // was wrong and yields 403.
        if("/api/pair".equals(path)&&"POST".equals(r.method)) { if(r.contentLength>1048576) throw new IllegalArgumentException("Request body too large"); String token=pairing.pair(body(r).optString("pin")); if(token==null) json(out,403,new JSONObject().put("error",tr("That PIN doesn’t match the one on the TV."))); else json(out,200,new JSONObject().put("token",token)); return; }
        if(!path.startsWith("/api/")) { asset(out,"index.html","text/html; charset=utf-8"); return; }

        String auth=headerOr(r.headers,"authorization","");
        // "Bearer abc" gives "abc" after cutting six characters and trimming; with no
        // Authorization header the token query parameter is used instead.
        String token=auth.startsWith("Bearer")?auth.substring(6).trim():r.query.get("token");
        // The declared body is read and discarded before the 401 reply so the client's upload is
        // not left unread on the socket.
        if(!pairing.valid(token)) { drain(r); json(out,401,new JSONObject().put("error",tr("Pair with the TV PIN first"))); return; }
        // "/api/media/42/file" becomes ["api","media","42","file"], so segments[2] is the media id
        // and the length tells item routes from sub-actions.
        String[] segments=path.replaceAll("^/+|/+$","").split("/");
        // There is a single default playlist: /api/playlist, /api/playlists and
        // /api/playlists/{id} all read or save repo.playlist(), the id is ignored, DELETE is
        // always refused, and activate only reloads the presentation. Playback commands must match
        // the listed names before reaching the gateway, and unmatched routes drain the body and
        // return 404.
        if("/api/media".equals(path)&&"GET".equals(r.method)) { JSONArray arr=new JSONArray(); for(Model.Media m:repo.listMedia()) arr.put(m.toJson()); json(out,200,new JSONObject().put("media",arr)); }
        else if("/api/media".equals(path)&&"POST".equals(r.method)) upload(r,out);
        else if(segments.length==4&&"media".equals(segments[1])&&"file".equals(segments[3])&&"GET".equals(r.method)) mediaFile(r,out,segments[2]);
        else if(segments.length==3&&"media".equals(segments[1])&&"DELETE".equals(r.method)) { if(!repo.deleteMedia(segments[2])) json(out,404,new JSONObject().put("error",tr("Media item not found"))); else { gateway.reload(); json(out,200,new JSONObject().put("deleted",true)); } }
        else if(("/api/playlist".equals(path)||"/api/playlists".equals(path))&&"GET".equals(r.method)) { if("/api/playlists".equals(path)) json(out,200,new JSONObject().put("playlists",new JSONArray().put(repo.playlist().toJson()))); else json(out,200,new JSONObject().put("playlist",repo.playlist().toJson())); }
        else if(segments.length==3&&"playlists".equals(segments[1])&&"GET".equals(r.method)) json(out,200,new JSONObject().put("playlist",repo.playlist().toJson()));
        else if((("/api/playlist".equals(path)&&"PUT".equals(r.method))||("/api/playlists".equals(path)&&"POST".equals(r.method))||(segments.length==3&&"playlists".equals(segments[1])&&"PUT".equals(r.method)))) savePlaylist(r,out,"POST".equals(r.method)?201:200);
        else if(segments.length==3&&"playlists".equals(segments[1])&&"DELETE".equals(r.method)) json(out,400,new JSONObject().put("error",tr("Default playlist cannot be deleted")));
        else if(segments.length==4&&"playlists".equals(segments[1])&&"activate".equals(segments[3])&&"POST".equals(r.method)) { gateway.reload(); json(out,200,new JSONObject().put("playlist",repo.playlist().toJson())); }
        else if("/api/playback/status".equals(path)&&"GET".equals(r.method)) json(out,200,new JSONObject().put("playback",gateway.status().toJson()));
        else if("/api/playback/control".equals(path)&&"POST".equals(r.method)) { String command=body(r).optString("command").toLowerCase(Locale.US); if(!command.matches("play|pause|next|previous|restart|showconnectioninfo|connectinfo|connection")) json(out,400,new JSONObject().put("error",tr("Unsupported playback command"))); else if(!gateway.control(command)) json(out,409,new JSONObject().put("error",tr("Presentation isn’t on screen. Start it from the TV or turn on “Start on boot”."))); else json(out,200,new JSONObject().put("accepted",true)); }
        else { drain(r); json(out,404,new JSONObject().put("error",tr("Endpoint not found"))); }
    }

    /**
     * A failed package lookup leaves versionName as an empty string instead of failing the
     * request.
     */
    private JSONObject info() throws Exception { String version=""; try{version=context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;}catch(Exception ignored){} return new JSONObject().put("name","tvOS Presentation").put("device",Build.MODEL).put("port",PORT).put("urls",new JSONArray(Net.urls(PORT))).put("versionName",version).put("pairingRequired",true).put("lang",I18n.getLang(context)); }
    /**
     * Validation runs before saving; with any errors the 400 reply lists them, and nothing is
     * saved or reloaded.
     */
    private void savePlaylist(Req r, OutputStream out, int status) throws Exception { List<Model.Slide> slides=Model.slidesFromRequest(body(r)); List<String> errors=Model.validate(context,"Default",slides); if(!errors.isEmpty()) { json(out,400,new JSONObject().put("errors",new JSONArray(errors))); return; } Model.Playlist playlist=repo.savePlaylist(slides); gateway.reload(); json(out,status,new JSONObject().put("playlist",playlist.toJson())); }
    private String tr(String message){ return I18n.t(context,message); }
    /**
     * The whole declared body is first copied to a .part file in cache/uploads. A raw body is
     * saved as is, with its name and type from X-File-Name and X-File-Type. A multipart body uses
     * its first file part, with the name taken from the part's filename and then the originalName
     * field, and the type from the mimeType field. For a content type of multipart/form-data;
     * boundary="xyz", the nine characters of "boundary=" are skipped and the quotes removed,
     * leaving xyz. Only the .part file is deleted in the finally block.
     */
    private void upload(Req r,OutputStream out) throws Exception { File inbox=new File(context.getCacheDir(),"uploads"); inbox.mkdirs(); File body=File.createTempFile("body",".part",inbox); try { try(OutputStream file=new FileOutputStream(body)) { copy(r.body,file,r.contentLength); } String type=headerOr(r.headers,"content-type",""); String fileName=header(r,"x-file-name"); String mime=header(r,"x-file-type"); File media=body; int boundary=type.indexOf("boundary="); if(type.startsWith("multipart/form-data")&&boundary>0){ Multipart part=Multipart.extract(body,type.substring(boundary+9).replace("\"","").trim(),inbox); if(part.file==null){ json(out,400,new JSONObject().put("error",tr("Upload form field named file is required"))); return; } media=part.file; if(part.fileName!=null&&!part.fileName.isEmpty())fileName=part.fileName; if(part.fields.containsKey("originalName"))fileName=part.fields.get("originalName"); if(part.fields.containsKey("mimeType"))mime=part.fields.get("mimeType"); } Model.Media saved=repo.saveUpload(media,fileName==null?"upload":fileName,mime); json(out,201,new JSONObject().put("media",saved.toJson())); } finally { body.delete(); } }
    /**
     * Empty header values count as absent, and values are URL-decoded so clients can send
     * non-ASCII file names percent-encoded.
     */
    private static String header(Req r,String key){ String v=r.headers.get(key); return v==null||v.isEmpty()?null:decode(v); }
    /**
     * Streams the stored file with a hand-built header instead of send(), so large media is never
     * held in memory; the length is read before streaming and used both as Content-Length and as
     * the copy limit.
     */
    private void mediaFile(Req r,OutputStream out,String id) throws IOException { Model.Media media=repo.getMedia(id); File file=media==null?null:repo.file(media); if(file==null||!file.exists()){ send(out,404,"text/plain; charset=utf-8","Not found".getBytes(StandardCharsets.UTF_8)); return; } long length=file.length(); String head="HTTP/1.1 200 OK\r\nContent-Type: "+media.mimeType+"\r\nContent-Length: "+length+"\r\nCache-Control: private, max-age=3600\r\nAccess-Control-Allow-Origin: *\r\nConnection: close\r\n\r\n"; out.write(head.getBytes(StandardCharsets.ISO_8859_1)); try(InputStream in=new FileInputStream(file)) { copy(in,out,length); } out.flush(); }
    /**
     * Assets are buffered fully so send() can state Content-Length; a missing asset throws, and
     * route's caller turns that into a 500.
     */
    private void asset(OutputStream out,String name,String type) throws IOException { try(InputStream in=context.getAssets().open("present/"+name)) { ByteArrayOutputStream o=new ByteArrayOutputStream(); copy(in,o,Long.MAX_VALUE); send(out,200,type,o.toByteArray()); } }

    /**
     * Reads exactly contentLength bytes; the 1 MiB figure only bounds the buffer's initial
     * capacity. An empty or whitespace body yields an empty object, so optString calls return "".
     */
    private static JSONObject body(Req r) throws Exception { if(r.contentLength<=0) return new JSONObject(); ByteArrayOutputStream o=new ByteArrayOutputStream((int)Math.min(r.contentLength,1048576)); copy(r.body,o,r.contentLength); String text=o.toString("UTF-8").trim(); return text.isEmpty()?new JSONObject():new JSONObject(text); }
    /**
     * Reading into a discarding stream consumes the declared body so the reply is sent after the
     * client's data has been read.
     */
    private static void drain(Req r) throws IOException { if(r.contentLength>0) copy(r.body,new OutputStream(){public void write(int b){}public void write(byte[]b,int o,int l){}},r.contentLength); }
    /**
     * Stops after max bytes or at end of stream, whichever comes first; Long.MAX_VALUE means read
     * until the end.
     */
    private static void copy(InputStream in,OutputStream out,long max) throws IOException { byte[] buffer=new byte[65536]; long remaining=max; while(remaining>0){ int read=in.read(buffer,0,(int)Math.min(buffer.length,remaining)); if(read<0)break; out.write(buffer,0,read); remaining-=read; } }
    private static void json(OutputStream out,int status,JSONObject value) throws IOException { send(out,status,"application/json; charset=utf-8",value.toString().getBytes(StandardCharsets.UTF_8)); }
    /**
     * Every reply allows any origin, forbids caching and closes the connection, which is why the
     * routes never need keep-alive handling.
     */
    private static void send(OutputStream out,int status,String type,byte[] body) throws IOException { String head="HTTP/1.1 "+status+" "+reason(status)+"\r\nContent-Type: "+type+"\r\nContent-Length: "+body.length+"\r\nAccess-Control-Allow-Origin: *\r\nAccess-Control-Allow-Headers: Authorization, Content-Type, X-File-Name, X-File-Type\r\nAccess-Control-Allow-Methods: GET, POST, PUT, DELETE, OPTIONS\r\nCache-Control: no-store\r\nConnection: close\r\n\r\n"; out.write(head.getBytes(StandardCharsets.ISO_8859_1)); out.write(body); out.flush(); }
    /**
     * URLDecoder also turns '+' into a space; malformed percent escapes leave the value unchanged.
     */
    private static String decode(String value){ try{return URLDecoder.decode(value,"UTF-8");}catch(Exception e){return value;} }
    /**
     * Any status not listed, including 500, gets "Internal Server Error" as its reason phrase.
     */
    private static String reason(int s){ switch(s){case 200:return "OK";case 201:return "Created";case 400:return "Bad Request";case 401:return "Unauthorized";case 403:return "Forbidden";case 404:return "Not Found";case 409:return "Conflict";default:return "Internal Server Error";} }

    /**
     * Holds the first uploaded file part, its client file name, and the small text fields found in
     * a multipart body.
     */
    static final class Multipart {
        File file; String fileName; final Map<String,String> fields=new HashMap<>();
        static Multipart extract(File body, String boundary, File inbox) throws IOException {
            // Scans the spooled body on disk: after each "--boundary" it stops at a "--"
            // terminator, reads the part headers up to CRLFCRLF, and finds the content's end at
            // the next CRLF plus boundary. Only the first part with a filename is copied to a temp
            // .bin file, while named fields under 64 KiB are kept as UTF-8 strings. The next scan
            // starts at contentEnd+2, skipping the CRLF, so with contentEnd 500 it resumes at 502,
            // on the dashes of the next marker.
            Multipart result=new Multipart(); byte[] marker=("--"+boundary).getBytes(StandardCharsets.ISO_8859_1); try(RandomAccessFile raf=new RandomAccessFile(body,"r")) { long start=indexOf(raf,marker,0); while(start>=0) { long headerStart=start+marker.length; raf.seek(headerStart); int a=raf.read(),b=raf.read(); if(a=='-'&&b=='-') break; long headerEnd=indexOf(raf,"\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1),headerStart); if(headerEnd<0) break; byte[] headerBytes=new byte[(int)(headerEnd-headerStart)]; raf.seek(headerStart); raf.readFully(headerBytes); String headers=new String(headerBytes,StandardCharsets.UTF_8); long contentStart=headerEnd+4; byte[] next=("\r\n--"+boundary).getBytes(StandardCharsets.ISO_8859_1); long contentEnd=indexOf(raf,next,contentStart); if(contentEnd<0) break; String disposition=""; for(String line:headers.split("\r\n")) if(line.toLowerCase(Locale.US).startsWith("content-disposition")) disposition=line; String name=param(disposition,"name"), filename=param(disposition,"filename"); if(filename!=null&&result.file==null){ File part=File.createTempFile("file",".bin",inbox); try(OutputStream out=new FileOutputStream(part)) { raf.seek(contentStart); byte[] buf=new byte[65536]; long left=contentEnd-contentStart; while(left>0){ int n=raf.read(buf,0,(int)Math.min(buf.length,left)); if(n<=0)break; out.write(buf,0,n); left-=n; } } result.file=part; result.fileName=filename; } else if(name!=null){ long len=contentEnd-contentStart; if(len<65536){ byte[] value=new byte[(int)len]; raf.seek(contentStart); raf.readFully(value); result.fields.put(name,new String(value,StandardCharsets.UTF_8)); } } start=contentEnd+2; }
            }
            return result;
        }
        /**
         * For form-data; name="file"; filename="a.jpg", the search for "; name=\"" does not match
         * inside filename, so name gives "file" and filename gives "a.jpg"; empty quotes or a
         * missing closing quote give "".
         */
        static String param(String disposition,String name){ String token=name+"=\""; int start=disposition.indexOf("; "+token); if(start<0)start=disposition.indexOf(";"+token); if(start<0)return null; int quote=disposition.indexOf('"',start)+1, end=disposition.indexOf('"',quote); return end>quote?disposition.substring(quote,end):""; }
        /**
         * Searches in 256 KiB chunks and starts each next chunk needle.length-1 bytes before the
         * previous one ended, so a match that spans two chunks is still found; with a 10-byte
         * needle and a full chunk, the position advances by 262135.
         */
        static long indexOf(RandomAccessFile raf,byte[] needle,long from) throws IOException { byte[] buffer=new byte[256*1024]; long position=from, length=raf.length(); while(position<length){ raf.seek(position); int read=raf.read(buffer,0,(int)Math.min(buffer.length,length-position)); if(read<=0)return -1; int offset=0; while(offset+needle.length<=read){ boolean match=true; for(int i=0;i<needle.length;i++) if(buffer[offset+i]!=needle[i]){match=false;break;} if(match) return position+offset; offset++; } if(read+position>=length) return -1; position+=read-needle.length+1; } return -1; }
    }
}
