package ibase.rest.model.algorithm.v1;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A version of an algorithm.
 */
@ApiModel(description = "A version of an algorithm.")
public class AlgorithmVersion {
  private String id = null;

  private List<String> platforms = new ArrayList<String>();

  /**
   * The ID of the version, such as 1.2.0.
   **/
  public AlgorithmVersion id(String id) {
    this.id = id;
    return this;
  }

  @ApiModelProperty(value = "The ID of the version, such as 1.2.0.")
  public String getId() {
    return id;
  }

  /**
   * The platforms that the version has binaries for.
   **/
  public AlgorithmVersion platforms(List<String> platforms) {
    this.platforms = platforms;
    return this;
  }

  @ApiModelProperty(value = "The platforms that the version has binaries for.")
  public List<String> getPlatforms() {
    return platforms;
  }
}
