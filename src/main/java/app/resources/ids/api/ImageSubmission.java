package app.resources.ids.api;

/**
 * Answer of submission/add_image (one uploaded report photo). Its body is not read.
 */
public class ImageSubmission {
}
