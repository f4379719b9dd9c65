package mabeijianxi.camera.model;

/**
 * Plain stand-in for the small-video recorder's automatic bitrate setting: it holds nothing.
 */
public class AutoVBRMode {
}
