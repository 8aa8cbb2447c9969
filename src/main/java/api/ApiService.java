/*
 * Retrofit description of the song server's single GET endpoint, which returns a SongInfo. The
 * caller supplies the Authorization header value.
 */
package api;

import com.evvedor.slideshow.photovideomaker.model.songinfo.SongInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * The song server's catalogue: categories with their songs; the server checks the auth token.
 */
public interface ApiService {
    @GET("songs")
    Call<SongInfo> getSongInfo(@Header("Authorization") String auth);
}
