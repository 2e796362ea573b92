#!/usr/bin/env bash
# Run by Maven in `initialize` (pom.xml): unpacks the Android libraries that
# maven-dependency-plugin copied to target/libs, then makes R with Debian's aapt.
#   AARs  -> target/aar/<name>/ (their res/ rewritten for aapt), classes.jar -> target/classes
#   jars  -> target/classes
#   R     -> target/generated-sources/r, resources -> target/aapt/resources.ap_
set -euo pipefail
framework_res=$1
t=target
mkdir -p "$t/classes" "$t/aar"

if [ ! -f "$t/aar/.unpacked" ]; then
  for lib in "$t"/libs/*; do
    name=$(basename "${lib%.*}")
    case "$lib" in
      *.aar)
        dir="$t/aar/$name"
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$lib" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
          [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
        done
        if [ -d "$dir/res" ]; then
          # aapt reads the libraries' resources only after three rewrites of these copies.
          find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
          find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
        fi
        ;;
      *.jar)
        unzip -qo "$lib" -d "$t/classes"
        ;;
    esac
  done
  # Signatures, manifests and module descriptors go; the service registrations (threetenbp's
  # time-zone rules among them) stay.
  find "$t/classes/META-INF" -mindepth 1 -maxdepth 1 ! -name services -exec rm -rf {} +
  rm -f "$t/classes/module-info.class"
  touch "$t/aar/.unpacked"
fi

args=(package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res"
      -J "$t/generated-sources/r" -F "$t/aapt/resources.ap_")
[ -d src/main/res ] && args+=(-S src/main/res)
[ -d src/main/assets ] && args+=(-A src/main/assets)
extra=com.vellaria.ad.res
for dir in "$t"/aar/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    extra="$extra:$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
mkdir -p "$t/generated-sources/r" "$t/aapt"
aapt "${args[@]}" --extra-packages "$extra"
