/*
 * Chooses preview and picture sizes that match the screen's shape. The constructor stores the
 * ratio of the screen's long side to its short side. Each lookup takes the largest-area supported
 * size within 0.1 of that ratio and, if none qualifies, the largest within 0.1 of 4:3.
 */
package com.cyviren.easyclick.action.takepicure;

import android.hardware.Camera;

import java.util.List;

/**
 * 选择(预览|Capturing)的尺寸
 */
public class PreviewSizeSelector {
	private double aspect_ratio = 0;

	/**
	 * Dividing the longer side by the shorter keeps the ratio at 1 or more, whatever the screen's
	 * orientation.
	 */
	public PreviewSizeSelector(int screen_width, int screen_height) {

		// 根据长宽比例
		if (screen_width > screen_height) {
			aspect_ratio = Double.valueOf(screen_width)
					/ Double.valueOf(screen_height);
		} else {
			aspect_ratio = Double.valueOf(screen_height)
					/ Double.valueOf(screen_width);
		}
	}

	public Camera.Size getOptimalPreviewSize(Camera camera) {
		if (camera == null) {
			return null;
		}

		Camera.Parameters parameters = camera.getParameters();
		List<Camera.Size> preview_sizes = parameters.getSupportedPreviewSizes();
		return pickPreviewSize(camera, preview_sizes);
	}

	public Camera.Size getOptimalPictureSize(Camera camera) {
		if (camera == null) {
			return null;
		}

		Camera.Parameters params = camera.getParameters();
		List<Camera.Size> picture_sizes = params.getSupportedPictureSizes();
		return pickPictureSize(camera, picture_sizes);
	}

	private Camera.Size pickPreviewSize(Camera camera,
			List<Camera.Size> choices) {

		// 首先选取与Screen比例相同的
		Camera.Size optimal_size = findLargestSize(camera, choices,
				aspect_ratio);

		// 当手机没有与Screen比例相同的尺寸，要选择4:3的比例
		if (optimal_size.width == 0 && optimal_size.height == 0) {
			// 4:3的尺寸
			double fallback_aspect_ratio = 4.0 / 3.0;
			// If neither ratio matches, the caller gets a 0x0 size.
			optimal_size = findLargestSize(camera, choices,
					fallback_aspect_ratio);
		}

		return optimal_size;
	}

	/**
	 * 根据指定的choices列表，得到最优的Picture尺寸
	 */
	private Camera.Size pickPictureSize(Camera camera,
			List<Camera.Size> choices) {

		Camera.Size optimal_size = findLargestSize(camera, choices,
				aspect_ratio);

		if (optimal_size.width == 0 && optimal_size.height == 0) {
			// 4:3的尺寸
			double fallback_aspect_ratio = 4.0 / 3.0;
			optimal_size = findLargestSize(camera, choices,
					fallback_aspect_ratio);
		}

		return optimal_size;
	}

	/**
	 * 查找最大尺寸
	 */
	private Camera.Size findLargestSize(Camera camera,
			List<Camera.Size> choices, double target_ratio) {
		// A target ratio of 0 turns the ratio check off. With a target of 1.78, 1920x1080 and
		// 1280x720 pass, 1600x1200 (1.33) is skipped, and 1920x1080 wins by area; on equal areas
		// the first one listed is kept. With no match, the result stays 0x0, which the callers
		// test for.
		int largest_height = 0;
		int largest_width = 0;
		int largest_area = 0;

		for (int i = 0; i < choices.size(); i++) {
			Camera.Size size = choices.get(i);
			if (target_ratio != 0) {
				double current_ratio = (double) size.width
						/ (double) size.height;

				if (Math.abs(current_ratio - target_ratio) > 0.1) {
					continue;
				}
			}

			int area = size.width * size.height;

			if (area > largest_area) {
				largest_width = size.width;
				largest_height = size.height;
				largest_area = area;
			}
		}
		return camera.new Size(largest_width, largest_height);
	}
}
