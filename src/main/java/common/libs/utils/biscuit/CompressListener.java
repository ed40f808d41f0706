package common.libs.utils.biscuit;

/**
 * Receives the outcome of one compression, either a result path or an exception.
 */
public interface CompressListener {

      /**
       * 压缩成功提示组件
       * @param compressedPath 压缩完成后的图片路径
       */
      void onSuccess(String compressedPath);

      /**
       * 压缩失败提示
       * @param ex 压缩异常
       */
      void onError(CompressException ex);
}
