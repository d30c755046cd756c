package ibase.rest.model.algorithm.v1;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The documentation files of the last version of an algorithm.
 */
@ApiModel(description = "The documentation files of the last version of an algorithm.")
public class AlgorithmDocumentation {
  private String algorithmId = null;

  private String algorithmName = null;

  private String versionId = null;

  private List<String> files = new ArrayList<String>();

  /**
   * The ID of an algorithm.
   **/
  public AlgorithmDocumentation algorithmId(String algorithmId) {
    this.algorithmId = algorithmId;
    return this;
  }

  @ApiModelProperty(value = "The ID of an algorithm.")
  public String getAlgorithmId() {
    return algorithmId;
  }

  /**
   * The algorithm name.
   **/
  public AlgorithmDocumentation algorithmName(String algorithmName) {
    this.algorithmName = algorithmName;
    return this;
  }

  @ApiModelProperty(value = "The algorithm name.")
  public String getAlgorithmName() {
    return algorithmName;
  }

  /**
   * The ID of the last version of the algorithm.
   **/
  public AlgorithmDocumentation versionId(String versionId) {
    this.versionId = versionId;
    return this;
  }

  @ApiModelProperty(value = "The ID of the last version of the algorithm.")
  public String getVersionId() {
    return versionId;
  }

  /**
   * The names of the documentation files of that version.
   **/
  public AlgorithmDocumentation files(List<String> files) {
    this.files = files;
    return this;
  }

  @ApiModelProperty(value = "The names of the documentation files of that version.")
  public List<String> getFiles() {
    return files;
  }
}
