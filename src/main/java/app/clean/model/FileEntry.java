package app.clean.model;

/**
 *
 * 存放文件的一些信息，具体看成员变量
 *
 */
public final class FileEntry {

  // 该文件的名字 不包含路径
  public String fileName;
  // 该文件的路径
  public String filePath;
  // 代表该文件的类型
  public int type;
  // 代表该文件的大小 单位：B
  public long size;
  // 表示当前该文件是否被选中
  public boolean selected;

  /**
   * @param defaults 位标记，置位的参数使用默认值（4：type 为 0，0x10：selected 为 false）
   */
  public FileEntry(String fileName, String filePath, int type, long size, boolean selected,
                   int defaults) {
    // Bit 4 of defaults forces type to 0 and bit 0x10 forces selected to false; 0x14 does both.
    int fileType = (defaults & 4) != 0 ? 0 : type;
    boolean isSelected = (defaults & 0x10) != 0 ? false : selected;
    this.fileName = fileName;
    this.filePath = filePath;
    this.type = fileType;
    this.size = size;
    this.selected = isSelected;
  }

}
