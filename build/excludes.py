#!/usr/bin/env python3
"""Finds the files of src/main/java that compile against what exists, and writes the rest into
pom.xml between EXCLUDES-BEGIN and EXCLUDES-END (the one list of files left out of the build).
Run after `mvn generate-sources`:
  python3 build/excludes.py               recompute the list and write it into pom.xml
  python3 build/excludes.py --try F ...   write nothing; tell whether each named file compiles,
                                          with the errors of the round that left it out"""
import glob, os, re, subprocess, sys, tempfile

named = [os.path.abspath(f) for f in sys.argv[2:]]
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
if not os.path.exists("target/compile-cp.txt") or os.path.getmtime("pom.xml") > os.path.getmtime("target/compile-cp.txt"):
    # The compiler's class path: jars of scope compile, provided or system (not runtime).
    subprocess.run(["mvn", "-q", "-B", "dependency:list", "-DoutputAbsoluteArtifactFilename=true",
                    "-DoutputFile=target/deps.txt"], check=True, stdout=subprocess.DEVNULL)
    jars = re.findall(r":jar(?::[^:\s]+)?:[^:\s]+:(?:compile|provided|system):(\S+\.jar)", open("target/deps.txt").read())
    open("target/compile-cp.txt", "w").write(":".join(jars))
cp = "target/aar-classes:" + open("target/compile-cp.txt").read().strip()
main = sorted(glob.glob("src/main/java/**/*.java", recursive=True))
extra = sorted(glob.glob("stubs/**/*.java", recursive=True) + glob.glob("target/generated-sources/r/**/*.java", recursive=True))
# A second copy (X.2.java) never compiles beside its main file.
out = {f for f in main if re.search(r"\.\d+\.java$", f)}
errors = {}
while True:
    files = [f for f in main if f not in out]
    with tempfile.TemporaryDirectory() as d:
        with open(d + "/files", "w") as fh:
            fh.write("\n".join(files + extra))
        r = subprocess.run(["javac", "-proc:none", "-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8",
                            "--release", "17", "-cp", cp, "-d", d + "/out", "@" + d + "/files"],
                           capture_output=True, text=True)
    for block in re.split(r"(?m)^(?=\S+\.java:\d+: error)", r.stderr):
        m = re.match(r"(\S+\.java):\d+: error", block)
        if m:
            errors.setdefault(os.path.relpath(m.group(1)), []).append(block)
    bad_main = {f for f in errors if f in files}
    print(f"{len(files)} files, {len(bad_main)} with errors", file=sys.stderr)
    if r.returncode == 0:
        break
    if not bad_main:
        sys.exit("errors outside src/main/java:\n" + "".join(b for f, bs in errors.items() if f not in main for b in bs))
    out |= bad_main
print(f"{len(main) - len(out)} of {len(main)} files compile", file=sys.stderr)
if sys.argv[1:2] == ["--try"]:
    for f in map(os.path.relpath, named):
        state = "not in src/main/java" if f not in main else "compiles" if f not in out else "left out"
        print(f"== {f}: {state}\n" + "".join(errors.get(f, [])))
    sys.exit(0)
lines = "".join(f"                        <exclude>{f[len('src/main/java/'):]}</exclude>\n" for f in sorted(out))
pom = open("pom.xml").read()
pom = re.sub(r"(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
